package velvolin.relsky.data;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Runs a loader on the calling thread while a small window shows the message and a progress bar.
 * The constructor returns when loading is done.
 */
public class LoadProgressBar {

	public LoadProgressBar(Runnable loader, Frame parent, String message) {
		this(loader, parent, message, true);
	}

	public LoadProgressBar(Runnable loader, Frame parent, String message, boolean visible) {
		JDialog window = null;
		if (visible) {
			window = new JDialog(parent, message);
			JProgressBar bar = new JProgressBar();
			bar.setIndeterminate(true);
			window.add(new JLabel(message), BorderLayout.NORTH);
			window.add(bar, BorderLayout.CENTER);
			window.pack();
			window.setLocationRelativeTo(parent);
			window.setVisible(true);
		}
		try {
			loader.run();
		} finally {
			if (window != null) {
				window.dispose();
			}
		}
	}
}
