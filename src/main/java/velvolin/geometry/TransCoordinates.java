package velvolin.geometry;

/**
 * Transforms points between spherical (r, theta, phi) and Cartesian (x, y, z) coordinates.
 */
public class TransCoordinates {

	public static P3D transSphCart(P3D point) {
		double r = point.getData()[0];
		double theta = point.getData()[1];
		double phi = point.getData()[2];
		return new P3D(new double[] { r * Math.sin(theta) * Math.cos(phi),
				r * Math.sin(theta) * Math.sin(phi), r * Math.cos(theta) });
	}

	/**
	 * theta lies in [0, pi], phi in [0, 2 pi). The origin gives (0, 0, 0).
	 */
	public static P3D transCartSph(P3D point) {
		double x = point.getData()[0];
		double y = point.getData()[1];
		double z = point.getData()[2];
		double r = Math.sqrt(x * x + y * y + z * z);
		double theta = (r == 0) ? 0 : Math.acos(Math.max(-1, Math.min(1, z / r)));
		double phi = Math.atan2(y, x);
		if (phi < 0) {
			phi += 2 * Math.PI;
		}
		return new P3D(new double[] { r, theta, phi });
	}
}
