/*
 * Extends a sky position with a distance and derives a parallax from that distance at
 * construction.
 */
package velvolin.relsky.journey;

import velvolin.relsky.objects.Position;

public class Position3D extends Position {
	double paralax;
	double distance;

	public Position3D(double ra, double dec, double distance) {
		super(ra, dec);
		this.distance = distance;
		paralax = calcParalax(distance);
	}
	
	/**
	 * Returns 1000 divided by the distance, e.g. 4 gives 250; a zero distance yields 0 instead of
	 * a division.
	 */
	private double calcParalax(double distance) {
		double paralax;
		if (distance != 0.0)
			paralax = 1000 / (distance);
		else
			paralax = 0.0;
		return paralax;
	}

	public Position3D(double[] ra_dec_dist) {
		super(ra_dec_dist[0], ra_dec_dist[1]);
		this.distance = ra_dec_dist[2];
		paralax = calcParalax(distance);
	}
	
	public double getDist() {
		return distance;
	}
	
	public double getParallax() {
		return paralax;
	}
	

}
