package velvolin.relsky.objects;

/**
 * Scales a star's magnitude to the diameter of its dot.
 */
public class Mag {

	static double factor = 1;
	static double constant = 1;

	public static void setFactor(double f) {
		factor = f;
	}

	public static void setConstant(double c) {
		constant = c;
	}

	/**
	 * The dot's diameter in pixels, at least 1, for a star this many magnitudes brighter than the
	 * faintest one drawn.
	 */
	public static int diameter(double magsAboveThreshold) {
		return Math.max(1, (int) Math.round(constant + factor * magsAboveThreshold));
	}
}
