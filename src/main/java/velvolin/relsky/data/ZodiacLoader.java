package velvolin.relsky.data;

import velvolin.relsky.gui.SkyArea;
import velvolin.relsky.objects.Star2D;
import velvolin.relsky.objects.Zodiac;
import velvolin.tools.DelimitedLine;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Adds the figures of zodiacs.dat (name|hip|hip|..., the ids in pairs) to a sky, made of the sky's
 * own stars. A pair with a star that the sky lacks is left out.
 */
public class ZodiacLoader implements Runnable {

	SkyArea sky;

	public ZodiacLoader(SkyArea sky) {
		this.sky = sky;
	}

	public void run() {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				getClass().getClassLoader().getResourceAsStream("zodiacs.dat"), "US-ASCII"))) {
			String line;
			while ((line = in.readLine()) != null) {
				DelimitedLine dl = new DelimitedLine(line, '|');
				Zodiac zodiac = new Zodiac(dl.getNextString());
				try {
					for (;;) {
						Star2D first = findStar(dl.getNextString());
						Star2D second = findStar(dl.getNextString());
						if (first != null && second != null) {
							zodiac.stars.addElement(first);
							zodiac.stars.addElement(second);
						}
					}
				} catch (Exception endOfLine) {
				}
				sky.zodiacs.addElement(zodiac);
			}
		} catch (Exception e) {
			System.err.println("Could not read zodiacs.dat: " + e);
		}
	}

	private Star2D findStar(String id) {
		for (int i = 0; i < sky.stars.size(); i++) {
			Star2D star = (Star2D) sky.stars.elementAt(i);
			if (star.id.equals(id)) {
				return star;
			}
		}
		return null;
	}
}
