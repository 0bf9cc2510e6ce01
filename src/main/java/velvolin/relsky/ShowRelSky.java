/*
 * Builds the main window, blocks in the constructor while the catalogue loads, draws the
 * rest-frame sky once, and then hands the panel to a StarAberrator that the Play button starts and
 * pauses. The static methods move stars to another observer. A star's alpha, delta and distance
 * 1000 / paralax are turned into Cartesian coordinates, and the observer's position is subtracted.
 * The result then goes back to spherical coordinates, to degrees and to a new paralax.
 */
package velvolin.relsky;

import velvolin.geometry.LinearTranslator3D;
import velvolin.geometry.P3D;
import velvolin.geometry.TransCoordinates;
import velvolin.geometry.V3D;
import velvolin.relsky.data.CompleteStarLoader;
import velvolin.relsky.data.StarLoadProgressBar;
import velvolin.relsky.gui.HemisSkyArea;
import velvolin.relsky.journey.DBeta;
import velvolin.relsky.objects.Star2D;
import velvolin.relsky.objects.StarAberrator;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows the sky ahead of a ship that accelerates toward the Orion Nebula; Play starts and pauses
 * the acceleration.
 */
public class ShowRelSky extends JFrame implements ActionListener {

	private static final long serialVersionUID = 1L;

	public JButton go = new JButton("Play");
	JLabel velocityLabel = new JLabel(StarAberrator.vformat.format(0));
	HemisSkyArea sky = new HemisSkyArea();
	StarAberrator aberrator;
	/**
	 * Right ascension and declination in degrees. They give the direction the loader takes for
	 * relativistic values and the centre of the view.
	 */
	double[] lineOfFlight = { 83.8, -5.4 };
	double[] vlim = { 0.0, 6.5 };

	public ShowRelSky() {
		super("ShowRelSky");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		JPanel controls = new JPanel();
		controls.add(go);
		controls.add(new JLabel("v/c"));
		controls.add(velocityLabel);
		add(sky, BorderLayout.CENTER);
		add(controls, BorderLayout.SOUTH);
		pack();
		setVisible(true);

		Star2D.setThreshold(vlim[1]);
		// Seen from 0, 0, 0, the translation subtracts a zero vector, and with relativistic false
		// only the rest magnitude filters stars. LoadProgressBar runs the loader on this thread,
		// so the stars are in place before the next line.
		new StarLoadProgressBar(new CompleteStarLoader(sky, vlim, false, new DBeta(), lineOfFlight[0],
				lineOfFlight[1], 0.0, 0.0, 0.0, false), this, true);
		// init must come before updateVelo, which reads the view direction and vlim set here, and
		// plotAll needs vlim to be set.
		sky.init(lineOfFlight[0], lineOfFlight[1], vlim, new DBeta());
		sky.updateVelo(new DBeta());

		aberrator = new StarAberrator(sky, new DBeta());
		aberrator.setStop(new DBeta(0.99));
		aberrator.setInfo(velocityLabel);
		aberrator.setShowRelSky(this);
		go.addActionListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		if (aberrator.isRunning()) {
			aberrator.pauseTask();
		} else {
			aberrator.start();
			go.setText("Pause");
		}
	}

	/**
	 * The translator to the point at alpha, delta (degrees) and dist (pc).
	 */
	public static LinearTranslator3D getLinearTranslator(double alpha, double delta, double dist) {
		return new LinearTranslator3D(new V3D(toCartesian(alpha, delta, dist)));
	}

	/**
	 * Moves the stars so that they are seen from the point at alpha, delta, dist.
	 */
	public static void transformToGalacticCoords(Vector stars, double alpha, double delta, double dist) {
		LinearTranslator3D translator = getLinearTranslator(alpha, delta, dist);
		for (int i = 0; i < stars.size(); i++) {
			transformToGalacticCoords((Star2D) stars.elementAt(i), translator, alpha, delta, dist);
		}
	}

	/**
	 * alpha, delta and dist are not used: the translator holds the point.
	 */
	public static void transformToGalacticCoords(Star2D star, LinearTranslator3D translator,
			double alpha, double delta, double dist) {
		V3D seen = translator.translate(new V3D(toCartesian(star.alpha, star.delta, 1000 / star.paralax)));
		double[] sph = TransCoordinates.transCartSph(new P3D(seen.getData())).getData();
		// The order phi, theta mirrors toCartesian, which passes koords[0] as phi and koords[1] as
		// theta.
		double[] koords = RelTools.getDegreeKoords(new double[] { sph[2], sph[1] });
		star.alpha = koords[0];
		star.delta = koords[1];
		// A star 5 pc from the observer gets paralax 200.
		star.paralax = 1000 / sph[0];
	}

	private static double[] toCartesian(double alpha, double delta, double dist) {
		double[] koords = RelTools.getRadialKoords(new double[] { alpha, delta });
		return TransCoordinates.transSphCart(new P3D(new double[] { dist, koords[1], koords[0] })).getData();
	}

	public static void main(String[] args) {
		new ShowRelSky();
	}
}
