/*
 * Adapts the hemisphere sky view to a journey: it reads a line-of-sight offset and an image scale
 * from the journey properties and maps sky coordinates to pixels and back. whichXY builds the
 * pixel through a chain of radial conversions, rotations, the velocity-dependent step
 * RelTools.getRelAngles and the RelTools.toAzEqKoords projection, then scales and turns the result
 * about the component center. calcRelStarValues delegates to the parent and then fills angle once
 * through calcAngle, which reuses whichXY. Image size and hit tests all derive from the static
 * scaleFactor.
 */
package velvolin.relsky.journey;

import velvolin.relsky.RelTools;
import velvolin.relsky.gui.HemisSkyArea;
import velvolin.relsky.objects.Position;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BufferedImage;

public class JourneyHemisSkyArea extends HemisSkyArea{

	/**
	 * Offsets subtracted from the view direction in whichXY; parsed at construction, so a missing
	 * or malformed property makes creating the area throw.
	 */
	double[] line_of_sight = new double[] {
			Double.parseDouble(Journey.getJourneyProps().getProperty("line_of_sight_alpha")),
			Double.parseDouble(Journey.getJourneyProps().getProperty("line_of_sight_delta")) };
	
	private static final long serialVersionUID = 1L;

	Image bgimage = null;

	/**
	 * Static, so it is shared by every instance; it starts at RelTools.scaleAzEq.
	 */
	public static double scaleFactor = RelTools.scaleAzEq;
	/**
	 * -1.0 marks the angle as not yet computed; calcRelStarValues checks it so calcAngle runs only
	 * on the first call.
	 */
	double angle = -1.0;

	public JourneyHemisSkyArea() {
		super();
		// Multiplies the shared static value, so each new instance compounds it: with imagescale
		// 2, a second instance leaves it at four times RelTools.scaleAzEq.
		scaleFactor = scaleFactor * Double.parseDouble(Journey.getJourneyProps().getProperty("imagescale"));
	}

	public Dimension getShowSize() {
		
		// The side is pi times the scale, e.g. scaleFactor 100 gives round(314.159) = 314 pixels,
		// so the disc of radius pi/2 times the scale tested in isInArea just fits.
		int side = (int) Math.round(scaleFactor * Math.PI);


		return new Dimension(side, side);
	}

	public Dimension getPreferredSize() {
		int side = (int) Math.round(scaleFactor * Math.PI);
		return new Dimension(side, side);
	}

	public void setBGImage(Image bgimage) {
	}

	public Image getBGImage() {
		return bgimage;
	}






	/**
	 * Returns pixel {x, y}: alpha is flipped to 360 - alpha, rotated into the current view, passed
	 * through the velocity step, rotated by the line-of-sight offset, projected, scaled, and
	 * finally turned by 231 degrees about the component center.
	 */
	public int[] whichXY(double somealpha, double somedelta, DBeta dbeta) {
		int[] x = new int[2];
		somealpha = 360 - somealpha;
		double[] somekoords = RelTools.getRadialKoords(new double[] {
				somealpha, somedelta });

		double[] viewkoords = RelTools.getRadialKoords(new double[] {
				360 - viewAlpha,
				viewDelta });
		
		double[] sightkoords = RelTools.getRadialKoords(new double[] {
				viewAlpha - line_of_sight[0],
				viewDelta- line_of_sight[1] });
		
		somekoords = RelTools.getViewKoords(somekoords, RelTools
				.getRotMat(viewkoords));
		
		somekoords = RelTools.getRelAngles(somekoords,dbeta);

		somekoords = RelTools.getViewKoords(somekoords, RelTools
				.getRotMat(sightkoords));
		
		somekoords = RelTools.toAzEqKoords(somekoords);

		double[] temp = new double[2];
		temp[0] = somekoords[0] * scaleFactor;
		temp[1] = somekoords[1] * scaleFactor;
		// Shifts the point so the component center is the origin for the rotation, then shifts it
		// back afterwards.
		temp[0] -= getSize().width / 2.0;
		temp[1] -= getSize().height / 2.0;
		temp = RelTools.rotate(temp, Math.toRadians(231));
		temp[0] += getSize().width / 2.0;
		temp[1] += getSize().height / 2.0;
		
		// Rounds to the nearest pixel, so 12.5 becomes 13 and -0.5 becomes 0.
		x[0] = (int) Math.round(temp[0]);
		x[1] = (int) Math.round(temp[1]);

		return x;
	}
	

	public void calcRelStarValues(double viewAlpha, double viewDelta,
			double[] vlim, DBeta dbeta) {
		super.calcRelStarValues(viewAlpha, viewDelta, vlim,dbeta);
		if (angle == -1)
			calcAngle(viewAlpha, viewDelta,dbeta);
	}
	
	/**
	 * Angle in radians between the vector from the show-area center to the view direction's pixel
	 * (with y flipped to point up) and the unit vector (0, -1), from acos of the normalized dot
	 * product; a pixel straight above the center gives a = (0, h), a dot product of -h and an
	 * angle of pi.
	 */
	public void calcAngle(double viewAlpha, double viewDelta, DBeta dbeta) {

		// Set before projecting, so the field is no longer -1 even if whichXY throws, and
		// calcAngle is not retried.
		angle = 0.0;
		int[] x = whichXY(viewAlpha, viewDelta, dbeta);

		double[] a = new double[2];
		double[] b = new double[2];

		a[0] = x[0] - (getShowSize().width / 2.0);
		a[1] = (getShowSize().height / 2.0) - x[1];
		b[0] = 0.0;
		b[1] = -1.0;

		angle = Math.acos((((a[0] * b[0]) + (a[1] * b[1])) / (Math
				.sqrt(a[0] * a[0] + a[1] * a[1]) * Math.sqrt(b[0] * b[0]
				+ b[1] * b[1]))));
		
		// A pixel exactly at the center makes the length of a zero, so 0/0 gives NaN, which is
		// mapped to 0.
		if (Double.isNaN(angle))
			angle = 0.0;

	}

	/**
	 * Divides the pixel by the scale, unprojects it, rotates it back using the view direction,
	 * converts to degrees and undoes the alpha flip with 360 - alpha.
	 */
	public Position whichAlphaDelta(int x, int y) {
		
		double[] xy = new double[2];
		xy[0] = x / scaleFactor;
		xy[1] = y / scaleFactor;
		double[] angles = RelTools.fromAzEqKoords(xy);
		
		
		double[] view = RelTools.getRadialKoords(new double[] {
				360 - viewAlpha,
				viewDelta });

		angles = RelTools.getRealKoords(angles,view);
		angles = RelTools.getDegreeKoords(angles);
		angles[0] = 360 - angles[0];

		Position pos = new Position(angles);
		return pos;
	}

	/**
	 * Creates the RGB back buffer at the preferred size on the first call and returns that same
	 * buffer afterwards.
	 */
	public BufferedImage getBI() {
		if (bufferedImage == null)
			bufferedImage = new BufferedImage(getPreferredSize().width,
					getPreferredSize().height, BufferedImage.TYPE_INT_RGB);
		return bufferedImage;
	}
	
	/**
	 * True only for non-negative coordinates within the disc of radius pi/2 times the scale
	 * centered at (center, center); with scale 100, center is 157.08 and (157, 0) lies about
	 * 157.08 away, so it is inside.
	 */
	public boolean isInArea(int x, int y) {
		double center = ((Math.PI / 2) * scaleFactor);
		double rad = Math.sqrt( Math.pow((center - (Math.abs(x))), 2.0)
			     		+ Math.pow((center - (Math.abs(y))), 2.0));
		if ((center>= rad) && (y >= 0) && (x >= 0))
			return true;

		return false;
	}



	/**
	 * True when the two pixels differ by more than half the show size on either axis; with a
	 * 314-pixel side, integer division gives 157, so a 158-pixel jump in x counts.
	 */
	public boolean outside(int[] point1, int[] point2) {
			
		boolean outside = ((Math.abs(point1[0] - point2[0]) > getShowSize().width/2) || 
				(Math.abs(point1[1] - point2[1]) > getShowSize().height/2));	
	
			return outside;
		}


}
