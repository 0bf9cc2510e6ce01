package velvolin.relsky.data;

import velvolin.relsky.ShowRelSky;
import velvolin.relsky.gui.SkyArea;
import velvolin.relsky.journey.DBeta;
import velvolin.relsky.objects.Star2D;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Loads the stars of stars.dat into a sky: those no fainter than vlim[1], at rest or, when
 * relativistic, at dbeta along (alpha, delta). They keep their rest values and are seen from the
 * position posAlpha, posDelta, posDist (pc; 0, 0, 0 is the Sun).
 */
public class CompleteStarLoader implements Runnable {

	SkyArea sky;
	double[] vlim;
	boolean append;
	DBeta dbeta;
	double alpha, delta, posAlpha, posDelta, posDist;
	boolean relativistic;

	public CompleteStarLoader(SkyArea sky, double[] vlim, boolean append, DBeta dbeta, double alpha,
			double delta, double posAlpha, double posDelta, double posDist, boolean relativistic) {
		this.sky = sky;
		this.vlim = vlim;
		this.append = append;
		this.dbeta = dbeta;
		this.alpha = alpha;
		this.delta = delta;
		this.posAlpha = posAlpha;
		this.posDelta = posDelta;
		this.posDist = posDist;
		this.relativistic = relativistic;
	}

	public void run() {
		if (!append) {
			sky.stars.removeAllElements();
		}
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				getClass().getClassLoader().getResourceAsStream("stars.dat"), "US-ASCII"))) {
			String line;
			while ((line = in.readLine()) != null) {
				Star2D star = new Star2D(line);
				// a copy is moved, so that the star keeps its rest values
				Star2D moving = new Star2D(star);
				if (relativistic) {
					moving.calcRelValues(alpha, delta, dbeta);
				}
				if (star.getMag() <= vlim[1] || moving.getRelMag() <= vlim[1]) {
					sky.stars.addElement(star);
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("Could not read stars.dat", e);
		}
		ShowRelSky.transformToGalacticCoords(sky.stars, posAlpha, posDelta, posDist);
	}
}
