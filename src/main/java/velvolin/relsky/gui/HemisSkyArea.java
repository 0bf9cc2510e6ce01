package velvolin.relsky.gui;

import velvolin.relsky.RelTools;
import velvolin.relsky.journey.DBeta;

import java.awt.Dimension;

/**
 * The hemisphere around the view direction in the azimuthal-equidistant projection, at
 * RelTools.scaleAzEq pixels per radian.
 */
public class HemisSkyArea extends SkyArea {

	private static final long serialVersionUID = 1L;

	public int[] whichXY(double somealpha, double somedelta, DBeta dbeta) {
		double[] somekoords = RelTools.getRadialKoords(new double[] { 360 - somealpha, somedelta });
		double[] viewkoords = RelTools.getRadialKoords(new double[] { 360 - viewAlpha, viewDelta });
		somekoords = RelTools.getViewKoords(somekoords, RelTools.getRotMat(viewkoords));
		somekoords = RelTools.getRelAngles(somekoords, dbeta);
		somekoords = RelTools.toAzEqKoords(somekoords);
		return new int[] { (int) Math.round(somekoords[0] * RelTools.scaleAzEq),
				(int) Math.round(somekoords[1] * RelTools.scaleAzEq) };
	}

	/**
	 * Inside the disc of radius pi/2 * scale around the centre of the shown square.
	 */
	public boolean isInArea(int x, int y) {
		double center = (Math.PI / 2) * RelTools.scaleAzEq;
		double rad = Math.sqrt(Math.pow(center - x, 2.0) + Math.pow(center - y, 2.0));
		return (center >= rad) && (y >= 0) && (x >= 0);
	}

	public Dimension getShowSize() {
		return getPreferredSize();
	}

	public Dimension getPreferredSize() {
		int side = (int) Math.round(RelTools.scaleAzEq * Math.PI);
		return new Dimension(side, side);
	}
}
