/*
 * Runs StarAberrator on a sky of three stars and checks that it steps the velocity from rest up to
 * the stop value, shown in a label. Pausing and starting again resumes with the same velocity and
 * tails. A start after the run has finished begins again from rest with new tails. It also checks
 * that stars are drawn closer to the direction of travel, and that they get blue-shifted.
 */
package velvolin.relsky.objects;

import static org.junit.Assert.*;

import javax.swing.JLabel;

import org.junit.Test;

import velvolin.relsky.gui.HemisSkyArea;
import velvolin.relsky.journey.DBeta;

public class StarAberratorTest {

	static void waitWhileRunning(StarAberrator aberrator) throws InterruptedException {
		// Polls for at most 500 × 20 ms = 10 seconds.
		for (int i = 0; i < 500 && aberrator.isRunning(); i++)
			Thread.sleep(20);
	}

	@Test
	public void playAcceleratesToTheStopVelocity() throws Exception {
		HemisSkyArea sky = new HemisSkyArea();
		Star2D ahead = new Star2D("26311|1.69|84.05|-1.20|1.65|-0.18|Alnilam|");
		Star2D aside = new Star2D("27989|0.45|88.79|7.41|6.55|1.50|Betelgeuse|");
		Star2D behind = new Star2D("91262|0.03|279.23|38.78|130.23|0.00|Vega|");
		sky.stars.add(ahead);
		sky.stars.add(aside);
		sky.stars.add(behind);
		// The view is centred near Alnilam, so Vega, at 279° / +39°, lies in the opposite
		// hemisphere.
		sky.init(83.8, -5.4, new double[] { 0, 6.5 }, new DBeta());
		sky.updateVelo(new DBeta());
		JLabel label = new JLabel();
		StarAberrator aberrator = new StarAberrator(sky, new DBeta());
		aberrator.setStop(new DBeta(0.3));
		aberrator.setInfo(label);
		// A 5 ms delay lets the run to 0.3 finish well within the wait.
		aberrator.setDelay(5);

		aberrator.start();
		Thread.sleep(100);
		aberrator.pauseTask();
		assertFalse(aberrator.isRunning());
		// The label shows the current beta.
		double paused = Double.parseDouble(label.getText());
		int[] tail = aside.tailStart;
		assertTrue(paused > 0 && paused < 0.3);
		aberrator.start(); // resumes: velocity and tails are kept
		waitWhileRunning(aberrator);
		assertFalse(aberrator.isRunning());
		assertEquals("0.300", label.getText());
		assertSame(tail, aside.tailStart);

		int c = sky.getPreferredSize().width / 2;
		int[] now = sky.whichXY(aside.alpha, aside.delta, new DBeta(0.3));
		// At beta 0.3, Betelgeuse must be drawn more than 3 pixels closer to the centre than where
		// its tail started.
		assertTrue(Math.hypot(now[0] - c, now[1] - c) < Math.hypot(tail[0] - c, tail[1] - c) - 3);
		assertNull(behind.tailStart); // never in the hemisphere ahead
		// stars ahead are blue-shifted and brighter
		assertTrue(aside.getRelTemperature() > 4600 * (1 / (0.92 * 1.5 + 1.7) + 1 / (0.92 * 1.5 + 0.62)));

		aberrator.setDelay(500);
		aberrator.start(); // after the stop: from rest, with new tails
		// With a 500 ms delay, no step has run yet, so the label still reads 0.
		assertEquals(0.0, Double.parseDouble(label.getText()), 0);
		assertNotSame(tail, aside.tailStart);
		aberrator.stop();
	}
}
