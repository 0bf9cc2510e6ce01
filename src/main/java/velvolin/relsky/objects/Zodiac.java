package velvolin.relsky.objects;

import java.util.Vector;

/**
 * A constellation figure: its stars in pairs, each pair one line of the figure.
 */
public class Zodiac {

	public String name;
	public Vector stars = new Vector();

	public Zodiac(String name) {
		this.name = name;
	}
}
