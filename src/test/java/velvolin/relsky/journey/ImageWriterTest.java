/*
 * Checks that ImageWriter writes JPEG files that read back at their full size, and that a lower
 * quality gives a smaller file. A seeded gradient image is built. The writer is constructed while
 * savepath points at the temporary folder. The image is then written twice, at quality 0.95 and
 * 0.2, into a subfolder and read back with ImageIO.
 */
package velvolin.relsky.journey;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Properties;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageWriterTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writeJPGAtPathAndQuality() throws Exception {
		BufferedImage img = new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB);
		Random r = new Random(7);
		for (int x = 0; x < 80; x++)
			for (int y = 0; y < 60; y++)
				img.setRGB(x, y, x * 3 << 16 | y * 4 << 8 | r.nextInt(256));
		// savepath swapped so that the constructor makes no output/ folder here
		Properties p = Journey.getJourneyProps();
		String old = p.getProperty("savepath");
		p.setProperty("savepath", tmp.getRoot() + "/");
		ImageWriter w;
		try {
			w = new ImageWriter();
		} finally {
			// Restored in finally so that anyone reading these properties afterwards sees the old
			// savepath, even if construction throws.
			p.setProperty("savepath", old);
		}
		w.path = tmp.newFolder("jpg") + "/";
		w.quality = 0.95f;
		w.writeJPG("hi", img);
		w.quality = 0.2f;
		w.writeJPG("lo", img);
		File hi = new File(w.path + "hi.jpg"), lo = new File(w.path + "lo.jpg");
		for (File f : new File[] { hi, lo }) {
			BufferedImage back = ImageIO.read(f);
			assertEquals(80, back.getWidth());
			assertEquals(60, back.getHeight());
			// The tolerance of 20 leaves room for JPEG loss, which is largest at quality 0.2.
			assertEquals(150, back.getRGB(50, 30) >> 16 & 255, 20); // red gradient 3x
		}
		assertTrue(lo.length() + " < " + hi.length(), lo.length() < hi.length());
	}
}
