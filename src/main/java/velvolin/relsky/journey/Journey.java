package velvolin.relsky.journey;

import velvolin.relsky.data.ColorFinder;
import velvolin.relsky.gui.SkyArea;
import velvolin.relsky.objects.Mag;

import java.awt.Dimension;
import java.util.Properties;

public class Journey {

	JourneyHemisSkyArea hemisSky;
	SkyArea sky;
	JourneyMaker theMaker;
	JourneyFrame journeyFrame;
	JourneyViewer viewer;
	/**
	 * Field initializers run before init(). A missing flight-direction property makes Double
	 * parsing throw and aborts construction.
	 */
	double[] line_of_flight = { Double.parseDouble(getJourneyProps().getProperty("line_of_flight_alpha")),
			Double.parseDouble(getJourneyProps().getProperty("line_of_flight_delta")), };



	public Journey() {
		init();
	}

	public Dimension getPreferredSize() {
		return new Dimension(400, 400);
	}

	public void init() {
		// Only "true" (case-insensitive) enables the viewer. Otherwise viewer stays null and is
		// passed to JourneyMaker as null.
		boolean showJourney = Boolean.parseBoolean(getJourneyProps().getProperty("showjourney"));
		ColorFinder.setMode(0);
		// have two skyareas for journeyplanner and viewer
		hemisSky = new JourneyHemisSkyArea();
		sky = hemisSky;
		sky.setOrderByDist(true);
		journeyFrame = new JourneyFrame(sky);
		journeyFrame.setVisible(showJourney);
		if (showJourney) {
			viewer = new JourneyViewer();
		}
		// Magnitude scaling is set before the maker thread starts.
		Mag.setFactor(Double.parseDouble(getJourneyProps().getProperty("magfactor")));
		Mag.setConstant(Double.parseDouble(getJourneyProps().getProperty("magconstant")));
		theMaker = new JourneyMaker(sky, viewer);
		theMaker.start();
	}

	public static void main(String[] args) {
		new Journey();
	}
	
	
	static Properties props = null;

	/** usage: useProperties to load parameters on application start
	 * required file is "journey.properties"
	 * @return java.util.Properties
	 */
	public static Properties getJourneyProps() {
		// props is set before loading; a failed load sets it back to null and throws, so the next
		// call tries again.
		if (props == null) {
			props = new Properties();
			try {
				String file = "journey.properties";
				// A missing resource gives a null stream, which makes load throw; the catch below
				// handles it.
				try (java.io.InputStream in = Journey.class.getClassLoader().getResourceAsStream(file)) {
					props.load(in);
				}
			} catch (Exception e) {
				System.err.println(" Can not find " + " use -DtoolProps=path to specify "
						+ "location if not in current dir");
				props = null;
				throw new IllegalStateException("journey.properties could not be loaded", e);
			}
		}
		return props;
	}
}
