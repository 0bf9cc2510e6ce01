package velvolin.relsky;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

import velvolin.geometry.RotMat3D;
import velvolin.relsky.journey.DBeta;
import velvolin.relsky.objects.Star2D;

public class RelToolsTest {
	static final double PI = Math.PI, H = PI / 2, E = 1e-9;

	static void eq(double[] exp, double[] act, double tol) {
		assertEquals(exp[0], act[0], tol);
		assertEquals(exp[1], act[1], tol);
	}

	// same direction, whatever the phi of a pole or a 2 pi wrap
	static void sameDir(double[] a, double[] b) {
		double[][] v = new double[2][];
		for (int i = 0; i < 2; i++) {
			double[] k = i == 0 ? a : b;
			v[i] = new double[] { Math.sin(k[1]) * Math.cos(k[0]), Math.sin(k[1]) * Math.sin(k[0]), Math.cos(k[1]) };
		}
		assertArrayEquals(v[0], v[1], E);
	}

	@Test
	public void azEqProjectionAndInverse() {
		// +X is the centre (pi/2, pi/2); distances from it are the angles: +Y lies pi/2 right,
		// 45 deg above +X lies pi/4 up
		eq(new double[] { H, H }, RelTools.toAzEqKoords(new double[] { 0, H }), E);
		eq(new double[] { PI, H }, RelTools.toAzEqKoords(new double[] { H, H }), E);
		eq(new double[] { H, H / 2 }, RelTools.toAzEqKoords(new double[] { 0, H / 2 }), E);
		eq(new double[] { 0, H }, RelTools.fromAzEqKoords(new double[] { H, H }), E);
		for (double[] k : new double[][] { { 0.3, 1.2 }, { -0.7, 2.0 }, { 1.2, 0.4 } })
			eq(k, RelTools.fromAzEqKoords(RelTools.toAzEqKoords(k.clone())), E);
	}

	@Test
	public void relAnglesAndBackward() {
		DBeta b = new DBeta(0.6); // gamma 1.25
		// aberration: cos' = (cos + beta) / (1 + beta cos), across the flight scaled by 1/(gamma (1 + beta cos))
		eq(new double[] { Math.acos(0.6), H }, RelTools.getRelAngles(new double[] { H, H }, b), E);
		eq(new double[] { 0, Math.acos(0.8) }, RelTools.getRelAngles(new double[] { 0, 0 }, b), 1e-7); // acos near 1
		eq(new double[] { Math.acos(-0.6), H }, RelTools.getRelAnglesBackward(new double[] { H, H }, b), E);
		for (double[] k : new double[][] { { 2.5, 1.0 }, { 4.0, 2.0 }, { 0.3, -0.2 } })
			eq(k, RelTools.getRelAnglesBackward(RelTools.getRelAngles(k.clone(), b), b), E);
		double[] k = { 1, 2 };
		assertSame(k, RelTools.getRelAngles(k, new DBeta()));
		eq(new double[] { 1, 2 }, k, 0);
	}

	@Test
	public void relAnglesNearLight() {
		DBeta b = new DBeta(1, 1e-8); // 1 - beta = 1e-8: sideways goes to acos(beta) = sqrt(2e-8)
		eq(new double[] { Math.sqrt(2e-8), H }, RelTools.getRelAngles(new double[] { H, H }, b), 1e-10);
		eq(new double[] { PI - Math.sqrt(2e-8), H }, RelTools.getRelAnglesBackward(new double[] { H, H }, b), 1e-10);
		// this branch drops eps against 1 +- cos, so a round trip holds only where both stay
		// small: 1e-12 against 1e-6 for a star 1.4e-3 from straight behind
		b = new DBeta(1, 1e-12);
		for (double[] k : new double[][] { { PI - 1e-3, H - 1e-3 }, { PI + 2e-3, H + 1e-3 } })
			eq(k, RelTools.getRelAnglesBackward(RelTools.getRelAngles(k.clone(), b), b), 1e-8);
	}

	@Test
	public void viewKoordsAndBack() {
		// looking along +Y: +Y turns to +X, +X to -Y, the pole stays
		RotMat3D r = RelTools.getRotMat(new double[] { H, H });
		sameDir(new double[] { 0, H }, RelTools.getViewKoords(new double[] { H, H }, r));
		sameDir(new double[] { 3 * H, H }, RelTools.getViewKoords(new double[] { 0, H }, r));
		sameDir(new double[] { 0, 0 }, RelTools.getViewKoords(new double[] { 1, 0 }, r));
		for (double[] view : new double[][] { { 1, 0.5 }, { 4, 2.5 }, { PI, H } }) {
			r = RelTools.getRotMat(view);
			sameDir(new double[] { 0, H }, RelTools.getViewKoords(view, r));
			for (double[] k : new double[][] { { 0.2, 1 }, { 5, 2.9 } })
				sameDir(k, RelTools.getRealKoords(RelTools.getViewKoords(k, r), view));
		}
	}

	@Test
	public void redshift() {
		// 1 + z = 1 / (gamma (1 + beta cos)): ahead sqrt(0.4 / 1.6), behind 2, sideways 1 / gamma
		DBeta b = new DBeta(0.6);
		assertEquals(-0.5, RelTools.get_z(b, 0, H), E);
		assertEquals(1, RelTools.get_z(b, PI, H), E);
		assertEquals(-0.2, RelTools.get_z(b, H, H), E);
		assertEquals(-1 + 1e-4, RelTools.get_z(new DBeta(1, 2e-8), 0, H), 1e-12);
	}

	@Test
	public void orderByDistAndTemp() throws Exception {
		double[] par = { 10, 50, 2, 50, 1, 20, 5 }, bv = { 0.65, 1.5, -0.2, 0, 0.65, 0.3, 2 };
		Vector<Star2D> s = new Vector<>();
		for (int i = 0; i < par.length; i++)
			s.add(new Star2D(i + "|5|10|20|" + par[i] + "|" + bv[i] + "|"));
		Vector d = RelTools.orderByDist(s), t = RelTools.orderByRelTemp(s);
		double[] pc = { 20, 20, 50, 100, 200, 500, 1000 }, cool = { 2, 1.5, 0.65, 0.65, 0.3, 0, -0.2 };
		for (int i = 0; i < pc.length; i++) {
			assertEquals(pc[i], ((Star2D) d.get(i)).getRelDistanceInParsec(), E);
			assertEquals(cool[i], ((Star2D) t.get(i)).getB_V(), 0);
			assertEquals(i + "", s.get(i).getId());
		}
		assertEquals(pc.length, d.size());
		assertEquals(pc.length, t.size());
		assertEquals(5778, ((Star2D) t.get(2)).getRelTemperature(), 10); // the Sun's B-V
	}
}
