/*
 * Runs the whole Journey program in a child JVM and checks the frames it writes and the positions
 * it prints. It also checks CFunctions' four-phase twin-journey formulas directly. runJourney
 * builds a journey.properties from the shipped one, starts Java with that folder first on the
 * classpath, and returns the merged output. lastPosition takes the final "pos in ps:" value from
 * that output.
 */
package velvolin.relsky.journey;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.Test;

public class JourneyTest {

	static final double PARSEC = 30856775812800000d;

	/**
	 * Runs Journey in its own JVM with the shipped journey.properties, changed by the given pairs,
	 * ahead on the classpath. Returns the output; frames go to dir.
	 */
	static String runJourney(File dir, String... changes) throws Exception {
		Properties props = new Properties();
		// Keys not named in changes keep their shipped values.
		props.load(Journey.class.getClassLoader().getResourceAsStream("journey.properties"));
		props.setProperty("savepath", dir.getAbsolutePath() + "/");
		// changes holds key/value pairs. An odd count throws ArrayIndexOutOfBoundsException on the
		// last key.
		for (int i = 0; i < changes.length; i += 2)
			props.setProperty(changes[i], changes[i + 1]);
		try (FileOutputStream out = new FileOutputStream(new File(dir, "journey.properties"))) {
			props.store(out, null);
		}
		// Going through a URI turns escaped characters, such as spaces, in the classes location
		// into a real file path.
		String classes = new File(Journey.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		// The child uses the same JVM as the test. stderr is merged into stdout so that errors
		// appear in the failure message.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				dir.getAbsolutePath() + File.pathSeparator + classes, "velvolin.relsky.journey.Journey")
				.redirectErrorStream(true).start();
		StringBuilder output = new StringBuilder();
		// The output is read fully before waitFor, so a full pipe buffer cannot stall the child.
		try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
			for (String line; (line = in.readLine()) != null;)
				output.append(line).append('\n');
		}
		// waitFor returns false if the child is still running after 60 seconds.
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(output.toString(), 0, p.exitValue());
		return output.toString();
	}

	static double lastPosition(String output) {
		Matcher m = Pattern.compile("pos in ps: (\\S+)").matcher(output);
		// Stays NaN when no line matches, so a following assertEquals fails.
		double pos = Double.NaN;
		while (m.find())
			pos = Double.parseDouble(m.group(1));
		return pos;
	}

	@Test
	public void journeyWritesFramesWithStarsAndArrives() throws Exception {
		File dir = Files.createTempDirectory("journey").toFile();
		// With steps 4, frames testfilm0 to testfilm4 are expected, and testfilm5 is not.
		String output = runJourney(dir, "steps", "4");
		for (int i = 0; i <= 4; i++) {
			BufferedImage frame = ImageIO.read(new File(dir, "testfilm" + i + ".png"));
			assertEquals(720, frame.getWidth());
			assertEquals(720, frame.getHeight());
			int lit = 0;
			for (int x = 0; x < 720; x++)
				for (int y = 0; y < 720; y++)
					if (Math.hypot(x - 360, y - 360) < 355 && (frame.getRGB(x, y) & 0xffffff) != 0)
						lit++;
			assertTrue("stars in frame " + i, lit > 10);
		}
		assertFalse(new File(dir, "testfilm5.png").exists());
		assertEquals(412.0, lastPosition(output), 1e-6);
	}

	@Test
	public void journeyWithoutBrakingEndsAtTheDerivedDistance() throws Exception {
		// One year of 365.25 days: 365.25 × 86400 = 31557600 seconds.
		String year = "3.15576E7";
		// distance derived from acceleration and t_phase, then acceleration from distance and t_phase
		String[][] runs = { { "distance", "0", "t_phase", year }, { "acceleration", "0", "distance", "1E16" } };
		for (String[] run : runs) {
			File dir = Files.createTempDirectory("journey").toFile();
			String output = runJourney(dir, "dobreak", "false", "steps", "2", "start_at_step", "1",
					"showzodiacs", "false", "t_phase", year, run[0], run[1], run[2], run[3]);
			// The first two fields of the "run" line are read as distance and acceleration. The
			// third group is matched but not used.
			Matcher m = Pattern.compile("run  (\\S+) (\\S+) (\\S+)").matcher(output);
			assertTrue(m.find());
			double distance = Double.parseDouble(m.group(1));
			double acc = Double.parseDouble(m.group(2));
			// The last position in parsecs, times PARSEC metres, must equal the printed distance
			// to a relative 1e-5.
			assertEquals(distance, lastPosition(output) * PARSEC, distance * 1e-5);
			// from rest, a phase of proper time T covers c^2/a (cosh(aT/c) - 1)
			double c = CFunctions.sol;
			assertEquals(c * c / acc * (Math.cosh(acc * 3.15576E7 / c) - 1), distance, distance * 1e-5);
			// start_at_step 1 skips frame 0, and steps 2 makes frame 2 the last one.
			assertFalse(new File(dir, "testfilm0.png").exists());
			assertTrue(new File(dir, "testfilm2.png").exists());
		}
	}

	@Test
	public void fourPhasesOfTheTwinJourney() {
		CFunctions cf = new CFunctions();
		double a = 9.81, year = 3.15576E7, c = CFunctions.sol;
		// The distance covered by one phase. zwilling_dist counts two phases (accelerate, then
		// brake), so it is expected to be 2 × half.
		double half = c * c / a * (Math.cosh(a * year / c) - 1);
		assertEquals(2 * half, cf.zwilling_dist(a, year), half * 1e-9);
		// Positions at the ends of the phases: accelerate to half, brake to 2·half at the
		// turnaround, then accelerate and brake back to 0.
		double[] expected = { 0, half, 2 * half, half, 0 };
		for (int phase = 0; phase <= 4; phase++)
			assertEquals(expected[phase], cf.zwilling_ort(a, year, phase * year), half * 1e-6);
		double top = Math.tanh(a * year / c);
		// Just before the end of phase 1 the speed is at its peak, tanh(aT/c). At 2T it is zero at
		// the turnaround, and at 3T it is the same peak heading home.
		assertEquals(top, cf.zwilling_momentanGeschw(a, year, year * 0.999999).getBeta(), 1e-6);
		assertEquals(0, cf.zwilling_momentanGeschw(a, year, 2 * year).getBeta(), 1e-6);
		assertEquals(-top, cf.zwilling_momentanGeschw(a, year, 3 * year).getBeta(), 1e-6);
		// Earth time for the whole trip, 4 c/a sinh(aT/c), allowed to be off by 1 second.
		assertEquals(4 * c / a * Math.sinh(a * year / c), cf.zwilling_zeit(a, year, 4 * year), 1);
		// The inverse: the one-way distance 2·half gives back one phase of proper time.
		assertEquals(year, cf.zwilling_timeNeeded(a, 2 * half), 1e-3);
	}
}
