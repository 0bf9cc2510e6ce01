/*
 * A window with a Viewer canvas above a text label. It packs and shows itself on construction, and
 * setInfoText replaces the label's text.
 */
package velvolin.relsky.journey;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Shows the journey's frames with an info text under them.
 */
public class JourneyViewer extends JFrame {

	private static final long serialVersionUID = 1L;

	Viewer canvas = new Viewer();
	/**
	 * The single space gives the label a line's height before any text is set.
	 */
	JLabel info = new JLabel(" ");

	public JourneyViewer() {
		super("Journey Viewer");
		add(canvas, BorderLayout.CENTER);
		add(info, BorderLayout.SOUTH);
		pack();
		setVisible(true);
	}

	public void setInfoText(String text) {
		info.setText(text);
	}
}
