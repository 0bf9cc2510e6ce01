package velvolin.relsky.gui;

import velvolin.relsky.RelTools;
import velvolin.relsky.journey.DBeta;
import velvolin.relsky.objects.StarAberrator;
import velvolin.relsky.objects.Star2D;
import velvolin.relsky.objects.Zodiac;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * A part of the sky as seen from a ship flying along the view direction (viewAlpha, viewDelta).
 * Stars are drawn into a buffer, which is shown on the panel.
 */
public abstract class SkyArea extends JPanel {

	private static final long serialVersionUID = 1L;

	public Vector stars = new Vector();
	public Vector zodiacs = new Vector();

	protected double viewAlpha;
	protected double viewDelta;
	protected double[] vlim;
	protected DBeta velocity = new DBeta();
	protected BufferedImage bufferedImage = null;
	protected boolean orderByDist = false;

	public abstract int[] whichXY(double alpha, double delta, DBeta dbeta);

	public abstract boolean isInArea(int x, int y);

	public abstract Dimension getShowSize();

	public BufferedImage getBI() {
		if (bufferedImage == null)
			bufferedImage = new BufferedImage(getPreferredSize().width,
					getPreferredSize().height, BufferedImage.TYPE_INT_RGB);
		return bufferedImage;
	}

	/**
	 * True when the points are more than half the shown size apart on either axis.
	 */
	public boolean outside(int[] point1, int[] point2) {
		return (Math.abs(point1[0] - point2[0]) > getShowSize().width / 2)
				|| (Math.abs(point1[1] - point2[1]) > getShowSize().height / 2);
	}

	public void setOrderByDist(boolean orderByDist) {
		this.orderByDist = orderByDist;
	}

	public void init(double viewAlpha, double viewDelta, double[] vlim, DBeta dbeta) {
		this.viewAlpha = viewAlpha;
		this.viewDelta = viewDelta;
		this.vlim = vlim;
		this.velocity = dbeta;
	}

	public void calcRelStarValues(double viewAlpha, double viewDelta, double[] vlim, DBeta dbeta) {
		init(viewAlpha, viewDelta, vlim, dbeta);
		for (int i = 0; i < stars.size(); i++) {
			((Star2D) stars.elementAt(i)).calcRelValues(viewAlpha, viewDelta, dbeta);
		}
		if (orderByDist)
			stars = RelTools.orderByDist(stars);
	}

	/**
	 * Draws the sky disc with every star no fainter than vlim[1] and its tail into g, then the
	 * buffer onto screen, if there is one.
	 */
	public void plotAll(Graphics g, Graphics screen, DBeta dbeta) {
		Dimension show = getShowSize();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, getBI().getWidth(), getBI().getHeight());
		g.setColor(Color.BLACK);
		g.fillOval(0, 0, show.width, show.height);
		for (int i = 0; i < stars.size(); i++) {
			Star2D star = (Star2D) stars.elementAt(i);
			if (star.getRelMag() > vlim[1])
				continue;
			int[] p = whichXY(star.alpha, star.delta, dbeta);
			if (!isInArea(p[0], p[1]))
				continue;
			if (star.tailStart == null) {
				star.tailStart = p;
			} else if (!outside(star.tailStart, p)) {
				g.setColor(StarAberrator.tailcolor);
				g.drawLine(star.tailStart[0], star.tailStart[1], p[0], p[1]);
			}
			star.plot(g, p);
		}
		if (screen != null)
			screen.drawImage(getBI(), 0, 0, this);
	}

	/**
	 * Draws each figure's pairs of stars as blue lines.
	 */
	public void plotZodiacs(Graphics g, DBeta dbeta) {
		g.setColor(Color.BLUE);
		for (int z = 0; z < zodiacs.size(); z++) {
			Vector pairs = ((Zodiac) zodiacs.elementAt(z)).stars;
			for (int i = 0; i + 1 < pairs.size(); i += 2) {
				Star2D s1 = (Star2D) pairs.elementAt(i);
				Star2D s2 = (Star2D) pairs.elementAt(i + 1);
				int[] p1 = whichXY(s1.alpha, s1.delta, dbeta);
				int[] p2 = whichXY(s2.alpha, s2.delta, dbeta);
				if (isInArea(p1[0], p1[1]) && isInArea(p2[0], p2[1]) && !outside(p1, p2))
					g.drawLine(p1[0], p1[1], p2[0], p2[1]);
			}
		}
	}

	public void resetTails() {
		for (int i = 0; i < stars.size(); i++) {
			((Star2D) stars.elementAt(i)).tailStart = null;
		}
	}

	public void updateVelo(DBeta dbeta) {
		calcRelStarValues(viewAlpha, viewDelta, vlim, dbeta);
		// repaint shows the buffer, so plotAll draws it only once and nothing onto the screen
		Graphics g = getBI().getGraphics();
		plotAll(g, null, dbeta);
		g.dispose();
		repaint();
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.drawImage(getBI(), 0, 0, this);
	}
}
