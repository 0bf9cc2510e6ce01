/*
 * Collects screen points and draws them as one polyline with a numeric label at its first point.
 * Points must be added before draw is called. The label sits either at that point or ten pixels
 * lower, depending on BOTTOM or TOP.
 */
package velvolin.relsky.objects;

import java.awt.Graphics;
import java.text.DecimalFormat;

public class GridLine {
    int x[];
    int y[];
    int vpoints;
    String label;
    int position;

    public static int BOTTOM = 0;
    public static int TOP = 1;
    
	
	
    DecimalFormat formatGridNumbers = new DecimalFormat("###");
    
    /**
     * Capacity is fixed at maxlength, so adding more points throws ArrayIndexOutOfBoundsException;
     * the label is rounded to a whole number, so 12.7 becomes "13".
     */
    public GridLine(int maxlength, double label, int position) {
        vpoints = 0;
        x = new int[maxlength]; ;
        y = new int[maxlength];

        this.label = formatGridNumbers.format(label);
        this.position = position;

    };
    
    
    public void add(int p[]) {
        // p[0] is the x coordinate and p[1] is the y coordinate.
        x[vpoints] = p[0];
        y[vpoints] = p[1];
        vpoints++;
    };

    public void draw(Graphics g) {
        drawLabel(g);
        drawLine(g);
    };
    public void drawLine(Graphics g) {
    	
        g.drawPolyline(x, y ,vpoints);
    };

    public void drawLabel(Graphics g) {
    	if (position == BOTTOM) {
        	g.drawString(label, x[0], y[0]);
    	}
    	else if(position == TOP) {
    		// Screen y grows downward, so TOP draws the label 10 pixels below the first point.
    		g.drawString(label, x[0], y[0] +10);	
    	}
    };

	
};
