/*
 * Renders a straight flight toward a fixed direction as a sequence of sky images. Parameters come
 * from the journey properties. run derives whichever of distance, acceleration and phase time is
 * zero, loads the star catalogue once, then steps time from start_at_step to steps. Each step
 * copies the loaded stars, moves them to the current position on the flight line, optionally
 * applies the velocity-dependent star calculation, plots into the sky's back buffer, writes a PNG
 * and sleeps. start runs this loop on a new thread that overwrites the shared sky area's stars
 * field each step.
 */
package velvolin.relsky.journey;

import velvolin.geometry.LinearTranslator3D;
import velvolin.relsky.ShowRelSky;
import velvolin.relsky.data.Blur;
import velvolin.relsky.data.CompleteStarLoader;
import velvolin.relsky.data.LoadProgressBar;
import velvolin.relsky.data.StarLoadProgressBar;
import velvolin.relsky.data.ZodiacLoader;
import velvolin.relsky.gui.SkyArea;
import velvolin.relsky.objects.Star2D;
import velvolin.relsky.objects.Zodiac;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.Vector;

public class JourneyMaker implements Runnable, ImageObserver {
	private Thread move = null;
	
	/**
	 * Scientific formats for the overlay text: ten decimals for values, two for the acceleration.
	 */
	public static DecimalFormat vformat = new DecimalFormat("0.0000000000E0");
	public static DecimalFormat shortformat = new DecimalFormat("0.00E0");
	public static Color tailcolor = Color.GRAY;
	
	
	
	private boolean running = false;
	/**
	 * Beschleunigung in [m/s2]
	 */
	double acc = Double.parseDouble(Journey.getJourneyProps().getProperty("acceleration"));
	/**
	 * Flugzeit einer Beschleunigungs halbphase in [s]
	 */
	double t_phase = Double.parseDouble(Journey.getJourneyProps().getProperty("t_phase"));

	/**
	 * Strecke in [m], 1 ps -> 3.0857e16 m 
	 * au Die Strecke wird von der Strecke von der Position der Erde bis zum Anfang der
	 * Beschleunigungs zurückgelegt.
	 */
	 double distance  = Double.parseDouble(Journey.getJourneyProps().getProperty("distance"));
	
	/**
	 * Anzahl der Emulierten Zeitschritte, diese können auch feiner als das Framerate interval 
	 * einer daraus erstellten Animation sein.
	 */
	int steps = Integer.parseInt(Journey.getJourneyProps().getProperty("steps"));
	/**
	 * Only index 1 comes from the properties; loadData also passes it to Star2D.setThreshold.
	 */
	double[] vlim = {0.0, Double.parseDouble(Journey.getJourneyProps().getProperty("vlim"))};
	
	boolean relativistic = Boolean.parseBoolean(Journey.getJourneyProps().getProperty("relativistic"));
	
	/**
	 * Wartezeit zwischen Zeitschritten
	 */
	int t_sleep = Integer.parseInt(Journey.getJourneyProps().getProperty("t_sleep"));
	
	
	
	
	/**
	 * eigentliche Position im Raum, Orientierung durch Benutzer festgesetzt
	 */
	Position3D startpos = new Position3D(0.0, 0.0, 0.0); 
	/**
	 * Zielposition, dient zur blickstandslosen Berechnung aus Benutzersicht
	 */
	static double[] line_of_flight = new double[] {
			Double.parseDouble(Journey.getJourneyProps().getProperty("line_of_flight_alpha")), 
			Double.parseDouble(Journey.getJourneyProps().getProperty("line_of_flight_delta")) };

	/**
	 * Only its right ascension and declination are read here; they fix the direction of every
	 * act_pos and of the zodiac transformation.
	 */
	static Position3D zielpos = new Position3D(line_of_flight[0], line_of_flight[1], 412.0);

	Position3D act_pos;
	DBeta act_velo;
	double t_step;
	SkyArea sky;
	JourneyViewer viewer;

	
	private CompleteStarLoader theFactory;
	private CFunctions cfunctions = new CFunctions();
	Vector stars;
	private long time;
	private long timediff;
	Blur blur;
	/**
	 * These defaults are replaced in the constructor by the blur, dobreak, showjourney and
	 * showzodiacs properties.
	 */
	boolean doblur=false;
	boolean dobreak = true;
	boolean showZodiacs = true;
	boolean showJourney = false;

	public JourneyMaker(SkyArea sky, JourneyViewer viewer) {
		this.sky = sky;
		this.viewer = viewer;
		// Parsing throws on a missing or malformed blurkernel before any of the flags below is
		// set.
		blur = new Blur(Integer.parseInt(Journey.getJourneyProps().getProperty("blurkernel")));
		doblur = Boolean.parseBoolean(Journey.getJourneyProps().getProperty("blur"));
		dobreak = Boolean.parseBoolean(Journey.getJourneyProps().getProperty("dobreak"));
		showJourney = Boolean.parseBoolean(Journey.getJourneyProps().getProperty("showjourney"));
		showZodiacs = Boolean.parseBoolean(Journey.getJourneyProps().getProperty("showzodiacs"));
		
	}

	public void setSky(SkyArea sky) {
		this.sky = sky;
	}

	/**
	 * The thread starts before running is set, so isRunning can briefly report false while run is
	 * already executing.
	 */
	public void start() {
		move = new Thread(this);
		move.start();
		
		running = true;
	}

	/**
	 * Clears the flag and halts the worker through Thread.stop; before start, only the flag is
	 * cleared.
	 */
	public void stop() {
		running = false;
		if (move != null )
			move.stop();
		move = null;
	}

	public boolean isRunning() {
		return running;
	}

	public void run() {
		
		// At most one of distance, acc and t_phase is derived from the other two, checked in that
		// order. Without braking the whole path is one acceleration phase of t_phase, which covers
		// half of zwilling_dist, hence the halved distance and 2*distance.
		if (distance == 0.0) {
			// Entfernung ist noch auszurechnen
			if (dobreak) 
				distance = cfunctions.zwilling_dist(acc, t_phase);
			else 
				distance = cfunctions.zwilling_dist(acc, t_phase)/2;
		} else 
			if (acc == 0.0) {
				// Beschleunigung ist noch auszurechnen
				if (dobreak)
					acc = cfunctions.acc_forDistAndTime(distance, t_phase);
				else
					acc = cfunctions.acc_forDistAndTime(2*distance, t_phase);
			} else 
				if (t_phase == 0.0) {
					// Zeitdauer ist über Beschleunigung und Entfernung noch auszurechnen
					if (dobreak)
						t_phase = cfunctions.zwilling_timeNeeded(acc, distance);
					else
						t_phase = cfunctions.zwilling_timeNeeded(acc, 2*distance);
				}
			
		
			
			// The time step splits one phase into steps pieces. With braking the path has two
			// phases, so the step doubles to cover both in the same count: t_phase 100 s and 50
			// steps give 2 s, or 4 s with braking.
			t_step = t_phase/ steps;
		if (dobreak)
			t_step = t_step*2;
		
		// Peak speed reached after the acceleration phase; it is handed to the star loader.
		DBeta dbeta = cfunctions.zwilling_maxSpeed_beta(acc, t_phase);
		System.out.println("run  "+distance+" "+acc+" "+t_phase);
		
		loadData(dbeta);

		
		// Stars of the background scene
		stars = sky.stars;
		
		ImageWriter writer = new ImageWriter();
		
		double act_time = 0.0, act_x;
		act_velo = new DBeta();
		Vector mystars = new Vector();
		
		// BackUp timer
		time = System.currentTimeMillis();
		// Overlay size follows imagescale: 1.5 rounds to 2, giving showscale 4, font size 12 and
		// text baselines at 20, 40, 60 and 80 pixels.
		int showscale = 2*(int) Math.round(Double.parseDouble(Journey.getJourneyProps().getProperty("imagescale")));
		Font f = new Font("SansSerif", Font.PLAIN, 4+(2*showscale));
		int startstep = Integer.parseInt(Journey.getJourneyProps().getProperty("start_at_step"));
		// Starting mid-journey sets the clock as if the earlier steps had run, so step i always
		// corresponds to time i * t_step.
		act_time = startstep*t_step;
		
		
		// The bound is inclusive, so steps + 1 - start_at_step frames are produced, the last at
		// time steps * t_step.
		for (int i = startstep; i <= steps; i++) {
			timediff = System.currentTimeMillis()-time;
			time = System.currentTimeMillis(); 
			
			mystars.removeAllElements();
			// Each step works on fresh Star2D copies, so the transformation and plotting act on
			// copies rather than on the loaded originals in stars.
			mystars = cloneStar2DVector(stars);
			act_x = cfunctions.zwilling_ort(acc,t_phase,act_time);
			// The position stays on the line toward zielpos; only its distance along it changes,
			// converted from metres to ps.
			act_pos = new Position3D(
					zielpos.getRa(), zielpos.getDec(), 
					Converter.getDist(act_x,"m","ps")
					);
			act_velo = cfunctions.zwilling_momentanGeschw(acc, t_phase, act_time);
			System.out.println("time: "+act_time+" "+"pos in ps: "+Converter.getDist(act_x,"m","ps")
					+" dauer "+ timediff+" act_velo:"+act_velo.getBeta());
			
			if (showJourney && viewer != null)
				viewer.setInfoText("time: "+act_time+" "+"pos in ps: "+Converter.getDist(act_x,"m","ps")
						+" dauer "+ timediff+" act_velo:"+act_velo.getBeta());
			
			ShowRelSky.transformToGalacticCoords(mystars, act_pos.getRa(), act_pos.getDec(), act_pos.getDist());


			BufferedImage offscreen = sky.getBI();
			Graphics bufferGraphics = offscreen.getGraphics();
			bufferGraphics.clearRect(0, 0, offscreen.getWidth(), offscreen.getHeight());

			// From here on the sky plots this step's copies.
			sky.stars = mystars;
			// Without relativistic mode the velocity is zeroed, so plotting and the overlay show
			// v/c 0 while the position still follows the accelerated motion.
			if (relativistic) 
				sky.calcRelStarValues(line_of_flight[0], line_of_flight[1], vlim, act_velo);
			else
				act_velo.setBeta(0.0);
			sky.plotAll(bufferGraphics, sky.getGraphics(), act_velo);
			
			// Constellations are drawn only on step 0, so a run with start_at_step above 0 shows
			// none.
			if (showZodiacs && i == 0) {
				loadZodiacData();
				transformZodiacsToGalacticCoords(sky.zodiacs.elements());
				sky.plotZodiacs(bufferGraphics, act_velo);
			}
			
			bufferGraphics.setColor(Color.BLACK);
			bufferGraphics.setFont(f);
			// Remaining distance is the total, converted from metres to ps, minus the distance
			// already flown.
			bufferGraphics.drawString("Dist[pc]: "
					+ vformat.format(Converter.getDist(distance, "m", "ps") - act_pos.getDist()), 0, 5 * showscale);
			bufferGraphics.drawString("v/c " + vformat.format(act_velo.getBeta()), 0, 10 * showscale);
			bufferGraphics.drawString("t[y]: " + vformat.format(Converter.getTottime(act_time, "sec", "years")), 0,
					15 * showscale);
			// Once the time passes t_phase, the acceleration is printed with a minus sign.
			if (act_time > t_phase)
				bufferGraphics.drawString("acc[m/s*s]: -" + shortformat.format(acc), 0, 20 * showscale);
			else
				bufferGraphics.drawString("acc[m/s*s]: " + shortformat.format(acc), 0, 20 * showscale);
			// Draws the blurred result of the current buffer back onto that buffer at the origin.
			if (doblur) {
				bufferGraphics.drawImage(blur.blur(sky.getBI(), sky.getBI()
						.getWidth(), sky.getBI().getHeight()), 0, 0, this);
			}
			bufferGraphics.dispose();
			sky.repaint();

			// The prefix testfilm plus the step number matches the file names ShowFilm loads for
			// playback.
			writer.writePNG("testfilm"+ i, sky.getBI(), timediff);
			
			if (showJourney)
				viewer.canvas.showImage(sky.getBI());
			
			try {
				Thread.sleep(t_sleep);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			act_time += t_step;
			
		}
		// Ends the whole program once the last frame is written.
		System.exit(0);
		stop();
	}
	
	/**
	 * Transforms each star of the given constellations toward zielpos's direction, with distance 0
	 * for both the translator and the transform. A star shared by several constellations is
	 * transformed only once, since singlestars records the stars already handled through
	 * Vector.contains.
	 */
	public static void transformZodiacsToGalacticCoords(Enumeration zodiacs) {

		double alpha_pos = zielpos.getRa();
		double delta_pos = zielpos.getDec();
		

		LinearTranslator3D translator
			= ShowRelSky.getLinearTranslator(alpha_pos, delta_pos,0.0);

		Star2D star;

		Vector singlestars = new Vector();
		//translate position to galactic coords
		while( zodiacs.hasMoreElements())
			for (Enumeration en
					= ((Zodiac)zodiacs.nextElement()).stars.elements(); en.hasMoreElements();) {
				star=(Star2D) en.nextElement();
				if (!singlestars.contains(star)) {
					singlestars.add(star);
					ShowRelSky.transformToGalacticCoords(star,translator, alpha_pos, delta_pos,
							0.0);
				}

			}

	}


	
	/**
	 * Copies each Star2D with its copy constructor into a new Vector in the same order; the
	 * argument vector is not modified.
	 */
	private Vector cloneStar2DVector(Vector stars) {
		Vector result = new Vector();
		Star2D star;
		for (int i = 0; i < stars.size(); i++) {
			star = (Star2D) stars.elementAt(i);
			result.addElement(new Star2D(star));

		}
		return result;
	}
	
	/**
	 * Load failures are only reported on standard error and are not rethrown.
	 */
	private void loadZodiacData() {
		try {
			ZodiacLoader zloader = new ZodiacLoader(sky);
			new LoadProgressBar( zloader, null, "Loading star constellation data from file...");
		} catch (Exception e) {
			System.err.println("could not load zodiacs");
		}
	}
	
	/**
	 * Initializes the sky toward the flight line with a zero velocity, then loads the catalogue
	 * with the peak speed dbeta; any failure ends the program with exit code 1.
	 */
	private void loadData(DBeta dbeta) {


		Star2D.setThreshold(vlim[1]);
		sky.init(line_of_flight[0], line_of_flight[1], vlim, new DBeta());

		try {
			theFactory = new CompleteStarLoader(sky, vlim, false, 
					dbeta,
					line_of_flight[0], line_of_flight[1],
					0.0,0.0,0.0, true
			);
			new StarLoadProgressBar(theFactory, null, showJourney);

		} catch (Exception ex) {
			System.err.println("Could not access Sky data :" + ex);
			System.exit(1);
		}


	}
	

	/**
	 * Returning false tells AWT that no further updates for the image are wanted.
	 */
	public boolean imageUpdate(Image img, int infoflags, int x, int y,
			int width, int height) {
		return false;
	}
	


	
	
}
