/*
 * Checks that Viewer loads a written PNG frame and shows it. A path with no file gives an image
 * whose height is -1, the AWT value for unknown, and showImage then keeps the image it already
 * shows.
 */
package velvolin.relsky.journey;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;

public class ViewerTest {

	@Test
	public void writtenFrameIsShownAndMissingOneKeepsIt() throws Exception {
		File dir = Files.createTempDirectory("film").toFile();
		// A black 12×10 frame. Its height of 10 proves that it was loaded.
		ImageIO.write(new BufferedImage(12, 10, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "testfilm0.png"));
		Frame f = new Frame();
		Viewer viewer = new Viewer();

		Image frame = viewer.prepareImage(dir + "/testfilm0.png", f);
		assertEquals(10, frame.getHeight(f));
		viewer.showImage(frame);
		assertSame(frame, viewer.image);

		Image missing = viewer.prepareImage(dir + "/testfilm1.png", f);
		assertEquals(-1, missing.getHeight(f));
		viewer.showImage(missing);
		assertSame(frame, viewer.image);
		f.dispose();
	}
}
