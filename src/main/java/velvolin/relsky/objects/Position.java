/*
 * Holds a right ascension and a declination in degrees and formats them. The values can be shown
 * as decimals with one place, RA as hours, minutes and seconds, and declination as signed degrees,
 * minutes and seconds. Both sexagesimal forms round to whole seconds and carry the overflow
 * upward. Each part is padded to two digits by stringy.
 */
package velvolin.relsky.objects;

import java.text.DecimalFormat;

public class Position {
    double ra;
    double dec;
    
    DecimalFormat format = new DecimalFormat("0.0");
    
    public Position(double ra, double dec) {
        this.ra = ra;
        this.dec = dec;
    };
    
    public Position(double radec[]) {
        ra = radec[0];
        dec = radec[1];
    };
    
    public double getRa() {
        return ra;
    };
    
    public double getDec() {
        return dec;
    };
    public String getRaFormatted() {
        return format.format(ra);
    };
    public String getDecFormatted() {
        return format.format(dec);
    };
    
    // two digits with a leading zero
    private String stringy(int num) {
    	// Only values below 10 get a leading zero, so 3 becomes "03" and 12 stays "12".
    	String ret = String.valueOf(num);
    	if (num < 10) {
        	ret = "0" + ret;
        };
        return ret;
    };

    public String HMS() {
        // 360 degrees make 24 hours; ra 187.5 gives 12.5 hours, so hours 12, minutes 30, seconds 0
        // and " 12 30 00".
        double hoursD = ra/360*24;
        int hours = (int)hoursD;
        double minsD = (hoursD - hours)*60;
        int mins = (int)minsD;
        int secs = (int)
          	Math.round((minsD-mins)*60);
        // 59.5 s or more round to a whole minute, carried on
        if (secs == 60) { secs = 0; mins++; }
        // Carrying into hours can give 24 when ra is just below 360.
        if (mins == 60) { mins = 0; hours++; }
      
        String hoursS = stringy(hours);
        String minsS = stringy(mins);
        String secsS = stringy(secs);
      
        return " " + hoursS + " " + minsS + " " + secsS;
    };
 
    public String DMS() {
    	// The sign comes from dec itself because the integer cast loses it between -1 and 0; dec
    	// -0.5 gives degs 0.
    	String sign = "+";
    	if (dec < 0) {
    		sign = "-";
    	};
    	
        // For dec -12.5 the parts are degs -12 and minsD -30. Taking absolute values gives "-12 30
        // 00".
        int degs = (int)dec;
        
        double minsD = (dec - degs)*60;
        degs = Math.abs(degs);
        int mins = (int)minsD;
                int secs = (int)
                        Math.abs(Math.round((minsD-mins)*60));
        mins = Math.abs(mins);
        // Rounding to 60 seconds carries into the minutes, and 60 minutes carry into the degrees,
        // as in HMS.
        if (secs == 60) { secs = 0; mins++; }
        if (mins == 60) { mins = 0; degs++; }
      
        String degsS = stringy(degs);
        String minsS = stringy(mins);
        String secsS = stringy(secs);
      
        return sign + degsS + " " + minsS + " " + secsS;
    };

	
};
