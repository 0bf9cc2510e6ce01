/*
 * Runs a CompleteStarLoader under a fixed loading message, shown only when visible is true.
 */
package velvolin.relsky.data;

import java.awt.Frame;

public class StarLoadProgressBar extends LoadProgressBar {

	public StarLoadProgressBar(CompleteStarLoader loader, Frame parent, boolean visible) {
		super(loader, parent, "Loading star data from file...", visible);
	}
}
