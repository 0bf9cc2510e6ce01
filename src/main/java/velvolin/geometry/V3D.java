package velvolin.geometry;

/**
 * A vector in three dimensions.
 */
public class V3D {

	private double[] data;

	public V3D(double[] xyz) {
		data = xyz;
	}

	public double[] getData() {
		return data;
	}
}
