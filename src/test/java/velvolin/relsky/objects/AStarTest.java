/*
 * Checks how AStar parses a pipe-separated catalogue line: id, magnitude, alpha, delta, parallax,
 * B-V and an optional name. It also checks that the line is written back unchanged, the formatted
 * outputs, and the exceptions thrown for short or bad lines.
 */
package velvolin.relsky.objects;

import static org.junit.Assert.*;

import java.util.NoSuchElementException;

import org.junit.Test;

public class AStarTest {
	/**
	 * The written form: fields trimmed, numbers printed by Double.toString, a trailing pipe, then
	 * a newline.
	 */
	static final String LINE = "42|5.5|123.456|-12.5|10.25|0.65|Foo Bar|\n";

	@Test
	public void parseWriteAndParseBack() throws Exception {
		// Spaces around the id and name fields are trimmed away.
		AStar s = new AStar(" 42 |5.5| 123.456|-12.5|10.25|0.65| Foo Bar |");
		assertEquals("42", s.getId());
		assertEquals(5.5, s.getJohnsonMag(), 0);
		assertEquals(123.456, s.getAlpha(), 0);
		assertEquals(-12.5, s.getDelta(), 0);
		assertEquals(10.25, s.getParalax(), 0);
		assertEquals(0.65, s.getB_V(), 0);
		assertEquals(LINE, s.getStarInfo());
		assertEquals(LINE, new AStar(s.getStarInfo()).getStarInfo());
		assertEquals("HIP42 (Foo Bar)", s.shortInfo());
		assertEquals("HIP42          |05.5 |123.456     |-12.5       | 010.25|00.65", s.toString());
		assertEquals("http://localhost/hipparcos/star?hipId=42", s.makeUrl().toString());
	}

	@Test
	public void nameIsOptional() throws Exception {
		AStar s = new AStar("7|1|2|3|4|0.5|");
		assertEquals("", s.getPublicName());
		assertEquals("HIP7", s.shortInfo());
		// Whole numbers come back as "1.0", and an empty name still keeps its slot as "||".
		assertEquals("7|1.0|2.0|3.0|4.0|0.5||\n", s.getStarInfo());
		assertEquals("", new AStar(s.getStarInfo()).getPublicName());
	}

	@Test
	public void missingOrBadNumberThrows() {
		// A line with one field too few throws NoSuchElementException instead of a parse error.
		assertThrows(NoSuchElementException.class, () -> new AStar("42|5.5|1|2|3|"));
		assertThrows(NumberFormatException.class, () -> new AStar("42|x|1|2|3|0.5|"));
		// An empty or non-numeric numeric field throws NumberFormatException.
		assertThrows(NumberFormatException.class, () -> new AStar("42|5.5|1|2||0.5|Foo|"));
	}
}
