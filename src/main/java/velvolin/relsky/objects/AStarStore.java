/*
 * Contract for a star container: iterate and add stars, and read a tolerance, an alpha and a
 * delta.
 */
package velvolin.relsky.objects;

import java.util.Iterator;

public interface AStarStore {
    
    public Iterator getStars();
    public double getTol();
    public double getAlpha();
    public double getDelta();
    public void addStar(AStar star);


};
