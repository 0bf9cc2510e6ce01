package velvolin.geometry;

/**
 * A point in three dimensions, either spherical (r, theta, phi) or Cartesian (x, y, z).
 */
public class P3D {

	private double[] data;

	public P3D(double[] data) {
		this.data = data;
	}

	public double[] getData() {
		return data;
	}
}
