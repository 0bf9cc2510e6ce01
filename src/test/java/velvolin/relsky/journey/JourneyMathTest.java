package velvolin.relsky.journey;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class JourneyMathTest {
	static final double C = 299792458, G = 9.8, Y = 31557600, LY = C * Y;

	@Test
	public void converterUnits() {
		assertEquals(31647661, Converter.getSeconds(1, 1, 1, 1, 1), 0);
		// 2 y 3 d 4 h 5 min 6 s = 63115200 + 259200 + 14400 + 300 + 6; fractions are cut
		assertArrayEquals(new int[] { 2, 3, 4, 5, 6 }, Converter.getDateUnits(63389106.5));
		assertEquals(9460730472580800.0, Converter.getDist(1, "ly", "m"), 0);
		assertEquals(3.2615637771, Converter.getDist(1, "ps", "ly"), 1e-9);
		assertEquals(1440, Converter.getDist(1, "ld", "lm"), 1e-9);
		assertEquals(C, Converter.getDist(1, "ls", "furlong"), 1e-6); // unknown unit = metres
		assertEquals(365.25, Converter.getTottime(1, "years", "days"), 1e-12);
		assertEquals(1.5, Converter.getTottime(90, "min", "hours"), 1e-12);
		assertEquals(3600, Converter.getTottime(1, "hours", "sec"), 1e-9);
	}

	static double num(String s) {
		Matcher m = Pattern.compile("\\d[\\d.]*(E-?\\d+)?").matcher(s);
		assertTrue(s, m.find());
		return Double.parseDouble(m.group());
	}

	@Test
	public void twinJourneySummary() {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf));
		try {
			new CFunctions().test();
		} finally {
			System.setOut(old);
		}
		String[] l = buf.toString().split("\\R");
		// one phase of proper time 22 y at g has rapidity u: Earth time c/g sinh u, way c^2/g (cosh u - 1)
		double u = G / C * 22 * Y;
		assertEquals(1, num(l[0]) / (4 * C / G * Math.sinh(u) / Y), 1e-9);
		assertEquals("Gesamtzeit (Rakete) = 88.0", l[1]);
		assertEquals(1, num(l[2]) / (2 * C * C / G * (Math.cosh(u) - 1) / LY), 1e-9);
		// half of 25.304 ly: cosh u = 1 + g x / (2 c^2)
		double x = 1 + G * 25.304 * LY / (2 * C * C);
		assertEquals(C / G * Math.log(x + Math.sqrt(x * x - 1)) / Y, num(l[4]), 1e-9);
		// 4.7 y is in the last braking (4 phases of 1 y end at 4 T): light sent at proper time
		// 4 - s reaches Earth at 4 T + c/g (exp(-g s / c) - 1)
		double t4 = 4 * C / G * Math.sinh(G / C * Y);
		assertEquals(4 + C / G / Y * Math.log(1 + G / C * (4.7 * Y - t4)), num(l[5]), 1e-9);
	}

	@Test
	public void maxSpeedAndGamma() {
		CFunctions f = new CFunctions();
		double u = G / C * Y; // one year: beta = tanh u, gamma = cosh u
		DBeta b = f.zwilling_maxSpeed_beta(G, Y);
		assertEquals(1, b.eps, 0);
		assertEquals(Math.tanh(u), b.getBeta(), 1e-12);
		assertEquals(Math.cosh(u), f.zwilling_maxSpeed_gamma(G, Y), 1e-9);
		u *= 22; // 1 - beta = 2 exp(-2u), about 8e-20, only held by the val/eps split
		b = f.zwilling_maxSpeed_beta(G, 22 * Y);
		assertEquals(1, b.val, 0);
		assertEquals(1, b.eps / (2 * Math.exp(-2 * u)), 1e-9);
		assertEquals(1, f.zwilling_maxSpeed_gamma(G, 22 * Y) / Math.cosh(u), 1e-9);
	}

	@Test
	public void accelerationForDistanceAndTime() {
		CFunctions f = new CFunctions();
		// 9.8: bisection below the start 1000; 5000: doubling to 8000 first
		for (double[] at : new double[][] { { 9.8, Y }, { 5000, 3600 } }) {
			double d = 2 * C * C / at[0] * (Math.cosh(at[0] * at[1] / C) - 1);
			assertEquals(at[0], f.acc_forDistAndTime(d, at[1]), at[0] * 2e-6);
		}
	}

	@Test
	public void dBetaSplitNearLight() {
		DBeta b = new DBeta(0.9999995); // 1 - beta below EPS: val 1, eps 5e-7
		assertEquals(1, b.val, 0);
		assertEquals(5e-7, b.eps, 1e-16);
		assertEquals(0.9999995, b.getBeta(), 1e-16);
		DBeta c = (DBeta) b.clone();
		assertEquals(0.9999995, c.getBeta(), 1e-16);
		c.setBeta(0.99999); // 1 - beta above EPS: plain
		assertEquals(0.99999, c.val, 0);
		assertEquals(1, c.eps, 0);
		assertEquals(0.99999, c.getBeta(), 0);
		assertEquals(1, b.val, 0);
		assertTrue(new DBeta().isEqNull());
		assertTrue(new DBeta(0.0).isEqNull());
		assertFalse(b.isEqNull());
		assertFalse(c.isEqNull());
	}
}
