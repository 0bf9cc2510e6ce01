package velvolin.relsky.objects;

import velvolin.relsky.RelTools;
import velvolin.relsky.data.ColorFinder;
import velvolin.relsky.journey.DBeta;

import java.awt.Graphics;

/**
 * A catalogue star as seen and drawn: its relativistic distance, temperature and magnitude, its
 * dot and the start of its tail.
 */
public class Star2D extends AStar {

	static double threshold = 6.5;

	private double absMag;
	private double zpluseins = 1;
	// -1: not calculated, the distance at the star's present place is used
	private double relDistance = -1;
	/**
	 * The first point plotted since the tails were reset, or null.
	 */
	public int[] tailStart = null;

	public Star2D(String line) throws Exception {
		super(line);
		absMag = getJohnsonMag() - 5 * Math.log10(getDistanceInParsec() / 10);
	}

	public Star2D(Star2D star) {
		super(star);
		absMag = star.absMag;
		zpluseins = star.zpluseins;
		relDistance = star.relDistance;
		tailStart = star.tailStart;
	}

	public static void setThreshold(double mag) {
		threshold = mag;
	}

	public static double velocityStep() {
		return 1.0 / StarAberrator.steps;
	}

	private double getDistanceInParsec() {
		return 1000 / paralax;
	}

	/**
	 * The apparent magnitude at the star's present place.
	 */
	public double getMag() {
		return absMag + 5 * Math.log10(getDistanceInParsec() / 10);
	}

	private double getTemperature() {
		return 4600 * (1 / (0.92 * b_v + 1.7) + 1 / (0.92 * b_v + 0.62));
	}

	/**
	 * Doppler factor and distance seen from a ship flying along (viewAlpha, viewDelta) at db.
	 */
	public void calcRelValues(double viewAlpha, double viewDelta, DBeta db) {
		double[] koords = RelTools.getViewKoords(RelTools.getRadialKoords(new double[] { 360 - alpha, delta }),
				RelTools.getRotMat(RelTools.getRadialKoords(new double[] { 360 - viewAlpha, viewDelta })));
		zpluseins = RelTools.get_zpluseins(db, koords[0], koords[1]);
		relDistance = RelTools.getRelDistance(getDistanceInParsec(), koords, db);
	}

	public double getRelDistanceInParsec() {
		return (relDistance < 0) ? getDistanceInParsec() : relDistance;
	}

	public double getRelTemperature() {
		return getTemperature() / zpluseins;
	}

	/**
	 * The bolometric flux goes with the 4th power of 1 / (z+1).
	 */
	public double getRelMag() {
		return getMag() + 10 * Math.log10(zpluseins);
	}

	/**
	 * Draws the star's dot centred at p.
	 */
	public void plot(Graphics g, int[] p) {
		int d = Mag.diameter(threshold - getRelMag());
		g.setColor(ColorFinder.getColor(getRelTemperature()));
		g.fillOval(p[0] - d / 2, p[1] - d / 2, d, d);
	}
}
