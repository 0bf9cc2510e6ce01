package velvolin.tools;

import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Splits a line into the trimmed fields between delimiters. Text after the last delimiter is a
 * field only when it is not blank, so "a|b|" holds two fields and "a||" holds "a" and "".
 */
public class DelimitedLine {

	private Vector fields = new Vector();
	private int next = 0;

	public DelimitedLine(String line, char delimiter) {
		int start = 0;
		int end;
		while ((end = line.indexOf(delimiter, start)) >= 0) {
			fields.addElement(line.substring(start, end).trim());
			start = end + 1;
		}
		if (line.substring(start).trim().length() > 0) {
			fields.addElement(line.substring(start).trim());
		}
	}

	/**
	 * Throws NoSuchElementException when no field is left.
	 */
	public String getNextString() {
		if (next >= fields.size()) {
			throw new NoSuchElementException("no field left");
		}
		return (String) fields.elementAt(next++);
	}

	/**
	 * Throws NoSuchElementException when no field is left, NumberFormatException for a bad number.
	 */
	public double getNextDouble() {
		return Double.parseDouble(getNextString());
	}
}
