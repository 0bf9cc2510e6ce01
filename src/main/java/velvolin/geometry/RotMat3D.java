package velvolin.geometry;

/**
 * Right-handed rotation by an angle about an axis. A zero axis gives the identity.
 */
public class RotMat3D {

	private double[][] m = new double[3][3];

	public RotMat3D(V3D axis, double angle) {
		double[] a = axis.getData();
		double norm = Math.sqrt(a[0] * a[0] + a[1] * a[1] + a[2] * a[2]);
		if (norm == 0) {
			norm = 1;
			angle = 0;
		}
		double[] n = new double[] { a[0] / norm, a[1] / norm, a[2] / norm };
		double c = Math.cos(angle);
		double s = Math.sin(angle);
		// Rodrigues: R = c I + s [n]x + (1 - c) n n^T
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				m[i][j] = (1 - c) * n[i] * n[j];
			}
			m[i][i] += c;
		}
		m[0][1] -= s * n[2];
		m[0][2] += s * n[1];
		m[1][0] += s * n[2];
		m[1][2] -= s * n[0];
		m[2][0] -= s * n[1];
		m[2][1] += s * n[0];
	}

	public V3D mul(V3D v) {
		double[] d = v.getData();
		double[] r = new double[3];
		for (int i = 0; i < 3; i++) {
			r[i] = m[i][0] * d[0] + m[i][1] * d[1] + m[i][2] * d[2];
		}
		return new V3D(r);
	}
}
