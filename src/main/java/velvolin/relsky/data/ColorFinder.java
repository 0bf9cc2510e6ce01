package velvolin.relsky.data;

import java.awt.Color;

/**
 * The colour of a star for its temperature.
 */
public class ColorFinder {

	static int mode = 0;

	// temperature in K and the colour there; between the entries the colour is interpolated
	static double[] temperatures = { 3000, 4500, 6500, 10000, 15000 };
	static int[][] colors = { { 255, 90, 40 }, { 255, 180, 100 }, { 255, 255, 255 },
			{ 200, 215, 255 }, { 140, 160, 255 } };

	public static void setMode(int newMode) {
		mode = newMode;
	}

	/**
	 * Mode 0 colours by temperature, held at the ends of the table; any other mode gives white.
	 */
	public static Color getColor(double temperature) {
		if (mode != 0) {
			return Color.WHITE;
		}
		int i = 1;
		while (i < temperatures.length - 1 && temperature > temperatures[i]) {
			i++;
		}
		double f = (temperature - temperatures[i - 1]) / (temperatures[i] - temperatures[i - 1]);
		f = Math.max(0, Math.min(1, f));
		int[] rgb = new int[3];
		for (int c = 0; c < 3; c++) {
			rgb[c] = (int) Math.round(colors[i - 1][c] + f * (colors[i][c] - colors[i - 1][c]));
		}
		return new Color(rgb[0], rgb[1], rgb[2]);
	}
}
