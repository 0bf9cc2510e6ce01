/*
 * Plays back a numbered PNG sequence in a window. The constructor builds the frame, then blocks in
 * runfilm, polling every 500 ms until the Choose Directory handler sets start. It then loads
 * testfilm0.png, testfilm1.png and so on from directory, paints each one and waits about 33 ms.
 * Playback stops at the first file that fails to load or after 1000 frames.
 */
package velvolin.relsky.journey;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class ShowFilm implements  ActionListener {
	
	JFrame f;
	Viewer viewer;
	File directory = new File("output/");
	Graphics mygraphics;
	int runi = 0;
	/**
	 * Volatile because actionPerformed writes it on the event thread while runfilm polls it on the
	 * thread that built the window.
	 */
	volatile boolean start = false;
	/**
	 * Show the Filmimages
	 *
	 */
	public ShowFilm() {
		init();
	}
	
	public Dimension getPreferredSize() {
        return new Dimension(Viewer.size+50, Viewer.size+50);
    }

	
	public  void init() {
		viewer = new Viewer();
		
		JPanel mainPanel = new JPanel(new BorderLayout());
		f = new JFrame("ShowFilm ");
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		JButton openChooser = new JButton("Choose Directory");
		mainPanel.add(openChooser, BorderLayout.SOUTH);
		
		
		
		mainPanel.add(viewer, BorderLayout.CENTER);
        f.add(mainPanel);
        f.pack();
        f.setVisible(true);
        
        
        openChooser.addActionListener(this);
        
      // Taken once, after the frame is visible, and used to paint every frame directly.
      mygraphics = f.getGraphics();
      runfilm();
          
	}
	
	public void runfilm() {
		
		System.out.println("runfilm");
		
		while (!start) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		runi=0;
		while (runi <1000) {
			

			
			String filename = ""+directory.getAbsolutePath()+"/testfilm"+runi+".png";
			Image myimage = viewer.prepareImage(filename, f);
			// A height of -1 after the MediaTracker wait means the file could not be read, which
			// ends playback.
			if (myimage.getHeight(f) == -1)
				break;
            viewer.showImage(myimage);
            viewer.validate();
           viewer.paint(mygraphics);
           viewer.repaint();
            try {
				Thread.sleep(33);
				// about 30 fps
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
            runi++;
		}
	}
	
	public static void main(String args[]) {
        new ShowFilm();
    }
	public void paint() {	
	}

	
	/**
	 * The directory only changes on approval, but cancelling still sets start, so playback then
	 * uses the previous directory, output/ by default.
	 */
	public void actionPerformed(ActionEvent e) {
		
		JFileChooser chooser = new JFileChooser();
		


		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setMultiSelectionEnabled(false);
		

		chooser.setSelectedFile(new File("/net/fileserver/home/user/javadir/eclipseworkspace/filmdaten"));


		
		if (chooser.showOpenDialog(f) ==  JFileChooser.APPROVE_OPTION) {
			directory = chooser.getSelectedFile();
			System.out.println("Datei "+directory.getAbsolutePath()+" ausgew?hlt.");
		} 
		
		runi = 0;
		start = true;
		System.out.println("ende");
		
	}

}
