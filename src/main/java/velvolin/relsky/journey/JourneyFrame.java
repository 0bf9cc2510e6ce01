package velvolin.relsky.journey;

import velvolin.relsky.gui.SkyArea;

import javax.swing.JFrame;

/**
 * The window of the journey's sky. It is packed at once, so the sky has its size while hidden.
 */
public class JourneyFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	public JourneyFrame(SkyArea sky) {
		super("Journey");
		add(sky);
		pack();
	}
}
