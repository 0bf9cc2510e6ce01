/*
 * Checks Position's hour and degree formatting and how GridLine draws its points as one polyline
 * with a rounded label. draw records the drawString and drawPolyline calls through a DebugGraphics
 * subclass, so the calls can be compared as text.
 */
package velvolin.relsky.objects;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.DebugGraphics;

import org.junit.Test;

public class PositionGridLineTest {
	@Test
	public void hmsAndDms() {
		// 360 deg = 24 h: 37.5 deg = 2h30m; 123.4575 deg = 8.2305 h = 8h 13m 49.8s
		assertEquals(" 02 30 00", new Position(37.5, 0).HMS());
		// The 49.8 seconds round up to 50.
		assertEquals(" 08 13 50", new Position(123.4575, 0).HMS());
		// 45.5125° = 45° 30.75', which is 30' 45".
		assertEquals("+45 30 45", new Position(0, 45.5125).DMS());
		// The sign is printed even when the whole degrees are 0.
		assertEquals("-00 30 00", new Position(0, -0.5).DMS());
		// 12.345° = 12° 20.7', which is 20' 42".
		assertEquals("-12 20 42", new Position(0, -12.345).DMS());
	}

	static String draw(int position) {
		GridLine l = new GridLine(4, 12.6, position);
		l.add(new int[] { 20, 50 });
		l.add(new int[] { 80, 50 });
		l.add(new int[] { 80, 90 });
		StringBuilder sb = new StringBuilder();
		l.draw(new DebugGraphics(new BufferedImage(1, 1, 1).getGraphics()) {
			public void drawString(String s, int x, int y) {
				sb.append(s + " at " + x + "," + y + "; ");
			}

			public void drawPolyline(int[] x, int[] y, int n) {
				sb.append(Arrays.toString(Arrays.copyOf(x, n)) + Arrays.toString(Arrays.copyOf(y, n)));
			}
		});
		return sb.toString();
	}

	@Test
	public void gridLineDrawsLineAndLabel() {
		String line = "[20, 80, 80][50, 50, 90]";
		// 12.6 is drawn as "13". BOTTOM puts it at the first point (20,50), TOP puts it 10 pixels
		// lower, and position 2 draws no label.
		assertEquals("13 at 20,50; " + line, draw(GridLine.BOTTOM));
		assertEquals("13 at 20,60; " + line, draw(GridLine.TOP));
		assertEquals(line, draw(2));
		GridLine l = new GridLine(1, 0, 0);
		l.add(new int[] { 1, 1 });
		// The first constructor argument fixes how many points fit, so a second add to a line
		// built with 1 throws.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> l.add(new int[] { 2, 2 }));
	}
}
