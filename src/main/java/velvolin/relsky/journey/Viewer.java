/*
 * Canvas that loads an image file synchronously and draws the latest successfully loaded image
 * scaled to a fixed square of size pixels.
 */
package velvolin.relsky.journey;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

public class Viewer extends Canvas {

    private static final long serialVersionUID = 1L;
    Image image;
    Frame f;
    
    public static int size = 720;
    
    public Viewer() {
        init();
    }
    
    public  void init() {
        setVisible(true);
        setSize(new Dimension(size,size));
    }
    

    /**
     * Blocks until the MediaTracker has finished with the image; if interrupted, it returns the
     * image anyway. The frame is kept as the observer for later height checks and drawing.
     */
    public Image prepareImage(String filename, Frame f ) {
        this.f = f;
        Image bgimage = Toolkit.getDefaultToolkit().getImage( filename );
        MediaTracker mt =new MediaTracker( f );
        mt.addImage( bgimage, 0 );
        
        try {
            mt.waitForAll();
        }
        catch( InterruptedException e ) {
            System.out.println("image preload interrupted" );
        }
        return bgimage;
    }

    /**
     * An image whose height is still -1 is ignored, so a failed load leaves the previous image on
     * screen, though a repaint is still requested.
     */
    public void showImage( Image image ) {
        if( null != image && image.getHeight(f) != -1 ) {
            this.image = image;
        }
        repaint();
    }

    
    public void paint(Graphics g) {
        
       // Display Image
        
        if( null != image  && image.getHeight(f) != -1 ) 
            g.drawImage( image, 0, 0, size, size,f );
        else
            System.out.println("no image found");
    
    }
    
}
