/*
 * Holds one star record: an id, a Johnson magnitude, two angles alpha and delta, a parallax, a B-V
 * value and an optional public name. The record is parsed from a '|'-separated line, and
 * getStarInfo writes the fields back out in the same order. toString lays the values out as a
 * fixed-width row built from the padding helper buf and the shared static formats, and shortInfo
 * gives a short label. makeUrl joins the configured "hipurl" base with the id into a query link.
 */
package velvolin.relsky.objects;

import velvolin.tools.DelimitedLine;
import velvolin.tools.HIPproperties;

import java.net.URL;
import java.text.DecimalFormat;

public class AStar {

    // the decimal print out formats
    public static DecimalFormat lform = 
        new DecimalFormat("000.#########");
    public static DecimalFormat decform = 
        new DecimalFormat(" 00.#########;-00.########");
    public static DecimalFormat sform = 
        new DecimalFormat("00.###;-0.###");
    public static DecimalFormat mform =
        new DecimalFormat(" 000.###;-000.###");

    public String id;
    private double mag;
    public double alpha;   // angle
    public double delta;   // angle
    public double paralax; // angle
    public double b_v;

    public String publicname = "";
    
    public AStar() {
        id = null;
    }
    
    public AStar(AStar astar) {
        id = astar.id;
        mag = astar.mag;
        alpha = astar.alpha;
        delta = astar.delta;
        paralax = astar.paralax;
        b_v = astar.b_v;
        publicname = astar.publicname;
    }
    
    /**
     * Fields are read in the order getStarInfo writes them, so its output can be parsed back; a
     * bad required field throws and no star is built.
     */
    public AStar(String theStarInfoLine) throws Exception {
        DelimitedLine dl = new DelimitedLine(theStarInfoLine, '|');
        id = dl.getNextString();
        mag = dl.getNextDouble();
        alpha = dl.getNextDouble();
        delta = dl.getNextDouble();
        paralax = dl.getNextDouble();
        b_v = dl.getNextDouble();
        // the public name is optional
        try {
            // A failure on this last field is swallowed, so a line without a name still gives a
            // star with publicname left as "".
            publicname = dl.getNextString();
        } catch (Exception e){};
    };

    public String getStarInfo() {
        // Every field ends with "|", the last one too; id "7" with all values zero gives
        // "7|0.0|0.0|0.0|0.0|0.0|" before the name.
        String ret = id + "|" + mag + "|" + alpha + "|" + delta + "|" + paralax + "|" + b_v + "|";
        if (publicname != null) {
            ret += publicname + "|";
        };
        ret += "\n";
        return ret;

    }

    public String shortInfo() {
        String ret = "HIP" + id;
        
        // An empty name adds nothing: id "7" gives "HIP7", and with name "Vega" it gives "HIP7
        // (Vega)".
        if (publicname != null && !publicname.equals("")) {
            ret += " (" + publicname + ")";
                    
        };
        return ret;
    }
    
    public void setPublicName(String name) {
        publicname = name;
    }
    
    public String getPublicName() {
        return publicname;
    }
    
    public static String header() {
       return "HIP/TYC        |Vmag |alpha       |delta    |parallax|mu_alpha|mu_delta|B-V";
    }
    
    public String toString() {
        
        String ret = "HIP" + id;
        // Pads the id column to 15 characters so the later columns line up from row to row.
        ret = buf(ret, 15);

        ret += "|";
        // sform keeps at least two integer digits, so 5.1234 prints as "05.123".
        ret += buf(sform.format(mag),5); // Vmag
        
        ret += "|";
        // lform keeps three integer digits, so 12.5 prints as "012.5".
        ret += buf(lform.format(alpha),12); // alpha
        
        ret += "|";
        ret += buf(decform.format(delta),12); // delta
        
        ret += "|";
        ret += buf(mform.format(paralax),7); // parallax

        ret += "|";
        ret += sform.format(b_v); // B - V
        
        return ret;
        
    }
    
    // pads with trailing blanks up to the given length
    public String buf(String toBuf, int max) {
        // Strings already at or past max come back unchanged and are never cut short.
        String ret = toBuf;
        while (ret.length() < max) {
            ret += " ";
        }
        return ret;
    }
    
    public double getJohnsonMag() {
        return mag;
    }

    public double getAlpha() {
        return alpha;
    }

    public double getDelta() {
        return delta;
    }

    public double getParalax() {
        return paralax;
    }

    public double getB_V() {
        return b_v;
    }
    
    public String getId() {
        return id;
    }


    public URL makeUrl() {
        
        // For id "7" the result is the "hipurl" property followed by "?hipId=7".
        String theUrl = HIPproperties.getProperty("hipurl") + "?";
        
        try 		{ 

              theUrl += "hipId=" + getId();
            

            URL url = new URL(theUrl); 
            return url;


       } catch(Exception e) { 
            // A malformed URL is only printed to stderr, and null is returned, so callers must
            // check for null.
            System.err.println(e);        
            return null;
       }

       
    };

    
     
};
