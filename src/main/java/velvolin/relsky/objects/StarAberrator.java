/*
 * Runs a background thread that raises a DBeta velocity step by step from a start value up to a
 * stop value. Each value is passed to the SkyArea, and an optional label shows it to three
 * decimals. start either resumes after pauseTask or first resets velocity and tails, then spawns a
 * fresh thread. stop clears the running flag, sets the linked button back to "Play" and halts the
 * thread. The worker thread calls stop itself once the stop velocity is reached.
 */
package velvolin.relsky.objects;

import velvolin.relsky.ShowRelSky;
import velvolin.relsky.gui.SkyArea;
import velvolin.relsky.journey.DBeta;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.text.DecimalFormat;

import javax.swing.JLabel;

/**
 * accelerates a SkyArea
 *
 * member variables
 * info label where the current velocity beta is displayed
 * stopVelocity velocity at which the task stops
 * delay between steps in ms (1/1000 s)
 */
public class StarAberrator implements Runnable, ImageObserver {

    private Thread move = null;
    private SkyArea sky;
    private int stepsize = 0;
    public static int steps = 200;	
    public static DecimalFormat vformat = new DecimalFormat("0.000");
    public static Color tailcolor = Color.GRAY;
    
    private DBeta velocity;
    private DBeta startVelocity;
    private DBeta stopVelocity = new DBeta(1);
    private int delay = 50;
    private JLabel info = null;
    private boolean running = false;
    private boolean paused = false;
    
    private ShowRelSky showrelsky = null;

    /**
     * creates an aberrator for the given sky
     * @param sky the sky to accelerate
     * @param v1  the start velocity
     */
    public StarAberrator(SkyArea sky, DBeta v1) {
        this.sky = sky;
        // velocity is changed in place through setBeta, so it is kept apart from startVelocity,
        // which reset copies again.
        startVelocity = (DBeta)v1.clone();
        velocity = (DBeta)v1.clone();
    };
    
    public void setShowRelSky(ShowRelSky showRelSky) {
        showrelsky = showRelSky;
    };

    public void setSky(SkyArea sky) {
        this.sky = sky;
    }
    
    /**
     * starts the thread that accelerates the sky
     */
    public void start() {
      
        // A paused run continues from the current velocity and keeps its tails, while any other
        // start begins again from startVelocity.
        if (paused) {
            paused = false;
        }
        else {
            reset();
            sky.resetTails();
        }
        // A finished Thread cannot be restarted, so each start creates a new one.
        move = new Thread(this);
        move.start();
        running = true;
      
    };
    
    /**
     * stops the thread
     */
    public void stop() {
        running = false;
        if (showrelsky!=null) {
            showrelsky.go.setText("Play");
        }
        if (move != null) {
            move.stop();
        }
        move = null;  
    };

    /**
     * pauses the thread
     */
    public void pauseTask() {
        // paused must be set before stop so the next start resumes instead of resetting.
        paused = true;
        stop();
    };

    /**
     * tests if the thread is running
     */
    public boolean isRunning() {
        return running;
    };

    /**
     * accelerates the sky
     */
    public void run() {
        // The loop has no exit test of its own; it ends only when stop halts this thread.
        for (;;) {
            try {
                // With the default delay of 50 ms there are at most about 20 steps per second.
                Thread.sleep(delay);
            } catch (InterruptedException e) {
            }

            velocity.setBeta(velocity.getBeta() +
                Star2D.velocityStep());
            if (velocity.getBeta() >=
                stopVelocity.getBeta()) {
                    // Clamps so the value never overshoots: stop 0.9 and beta 0.88 plus a step of
                    // 0.05 gives 0.93, which becomes 0.9.
                    velocity = stopVelocity;
            }
            sky.updateVelo(velocity);

            if (info != null) {
    			info.setText(vformat.format(velocity.getBeta()));
    		}
    		
            // Reaching the stop velocity ends the run through stop, which also resets the button
            // text.
            if (velocity.getBeta() >= stopVelocity.getBeta()) {
			    stop();
			}
        }
    };

    public boolean reset() {
      
        // Restores a fresh copy of the start velocity, clears the tails and pushes the value to
        // the sky, so the display shows the start state.
        velocity = (DBeta)startVelocity.clone();
        stepsize = 0;
      
        if (info != null) {
            info.setText(String.valueOf(velocity.getBeta()));
        };
        
        sky.resetTails();
        
        sky.updateVelo(velocity);
        
        return true;
    };

    public boolean setDelay(int delay) {
        this.delay = delay;
        return true;
    };

    public boolean setInfo(JLabel infoVelocity) {
        info = infoVelocity;
        return true;
    };
  
    public boolean setStop(DBeta stopVelocity) {
        // Builds its own DBeta from val and eps, so later changes to the caller's object do not
        // move the stop point.
        this.stopVelocity = new DBeta(stopVelocity.val, stopVelocity.eps);
        return true;
    };

    public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int
        height) {
        // Returning false tells AWT that no further image updates are needed.
        return false;
    };

	
};
