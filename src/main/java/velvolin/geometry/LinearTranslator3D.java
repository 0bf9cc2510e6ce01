package velvolin.geometry;

/**
 * Shifts points so that they are seen from another origin.
 */
public class LinearTranslator3D {

	private double[] origin;

	public LinearTranslator3D(V3D origin) {
		this.origin = origin.getData();
	}

	public V3D translate(V3D p) {
		double[] d = p.getData();
		return new V3D(new double[] { d[0] - origin[0], d[1] - origin[1], d[2] - origin[2] });
	}
}
