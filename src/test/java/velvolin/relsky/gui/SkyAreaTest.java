/*
 * Checks how HemisSkyArea places stars: the view direction lands on the centre pixel, angles from
 * it become pixel distances, and aberration pulls a star toward the centre. It also checks
 * plotAll's background, its magnitude cut and its tails.
 */
package velvolin.relsky.gui;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

import velvolin.relsky.RelTools;
import velvolin.relsky.journey.DBeta;
import velvolin.relsky.objects.Star2D;

public class SkyAreaTest {

	/**
	 * JUnit makes a new instance for each test, so stars added in one test do not reach another.
	 */
	HemisSkyArea sky = new HemisSkyArea();
	double scale = RelTools.scaleAzEq;

	@Test
	public void projectionAndAberrationPlaceAStar() {
		sky.init(83.8, -5.4, new double[] { 0, 6.5 }, new DBeta());
		int c = sky.getPreferredSize().width / 2;
		assertArrayEquals(new int[] { c, c }, sky.whichXY(83.8, -5.4, new DBeta()));
		// 30 degrees north of the view: equidistant, north up
		int[] north = sky.whichXY(83.8, 24.6, new DBeta());
		// The tolerance of one pixel covers the rounding in whichXY.
		assertEquals(Math.toRadians(30) * scale, Math.hypot(north[0] - c, north[1] - c), 1);
		assertTrue(north[1] < c - 50);
		// east is to the left, as on the sky seen from inside
		assertTrue(sky.whichXY(93.8, -5.4, new DBeta())[0] < c);
		// aberration: tan(theta'/2) = sqrt((1 - beta) / (1 + beta)) tan(theta/2)
		double seen = 2 * Math.atan(Math.sqrt(0.1 / 1.9) * Math.tan(Math.toRadians(15)));
		// At beta 0.9, the star 30 degrees from the view must sit at the smaller angle computed
		// above.
		int[] aberrated = sky.whichXY(83.8, 24.6, new DBeta(0.9));
		assertEquals(seen * scale, Math.hypot(aberrated[0] - c, aberrated[1] - c), 1);
		// 83.8 + 180 with the negated declination is the point straight behind, which falls
		// outside the disc.
		int[] behind = sky.whichXY(263.8, 5.4, new DBeta());
		assertFalse(sky.isInArea(behind[0], behind[1]));
		assertTrue(sky.isInArea(north[0], north[1]));
	}

	@Test
	public void plotAllDrawsTheDiscStarsBrightEnoughAndTails() throws Exception {
		Star2D bright = new Star2D("27989|0.45|88.79|7.41|6.55|1.50|Betelgeuse|");
		Star2D faint = new Star2D("1|7.0|83.8|-5.4|10|0.6||");
		sky.stars.add(bright);
		sky.stars.add(faint);
		sky.init(83.8, -5.4, new double[] { 0, 6.5 }, new DBeta());
		BufferedImage image = sky.getBI();
		Graphics g = image.getGraphics();
		sky.plotAll(g, null, new DBeta());
		int c = sky.getPreferredSize().width / 2;
		assertEquals(Color.WHITE.getRGB(), image.getRGB(2, 2));
		assertEquals(Color.BLACK.getRGB(), image.getRGB(c, c)); // the faint star is not drawn
		int[] p = sky.whichXY(bright.alpha, bright.delta, new DBeta());
		assertNotEquals(Color.BLACK.getRGB(), image.getRGB(p[0], p[1]));
		// The first plot only records where the tail starts.
		assertArrayEquals(p, bright.tailStart);

		sky.calcRelStarValues(83.8, -5.4, new double[] { 0, 6.5 }, new DBeta(0.9));
		sky.plotAll(g, null, new DBeta(0.9));
		int[] q = sky.whichXY(bright.alpha, bright.delta, new DBeta(0.9));
		int[] mid = { (p[0] + q[0]) / 2, (p[1] + q[1]) / 2 };
		// The star must move more than 10 pixels. The gray midpoint then shows that plotAll drew
		// the tail from p to q.
		assertTrue(Math.hypot(q[0] - p[0], q[1] - p[1]) > 10);
		assertEquals(Color.GRAY.getRGB(), image.getRGB(mid[0], mid[1]));

		sky.resetTails();
		assertNull(bright.tailStart);
	}
}
