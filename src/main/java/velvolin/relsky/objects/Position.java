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
    	String ret = new String(new StringBuffer().append(num).toString());
    	if (num < 10) {
        	ret = new String(new StringBuffer("0").append(ret).toString());
        };
        return ret;
    };

    /**
     * ra is in degrees, and 360 degrees make 24 hours. For example, ra 37.5 gives 2.5 h, which
     * prints as " 02 30 00". The leading blank matches the width of the sign in DMS.
     */
    public String HMS() {
        double hoursD = ra/360*24;
        int hours = (int)hoursD;
        double minsD = (hoursD - hours)*60;
        int mins = (int)minsD;
        int secs = (int)
          	Math.round((minsD-mins)*60);
        // 59.5 s or more round to a whole minute, carried on
        if (secs == 60) { secs = 0; mins++; }
        if (mins == 60) { mins = 0; hours++; }
      
        String hoursS = stringy(hours);
        String minsS = stringy(mins);
        String secsS = stringy(secs);
      
        return (new StringBuffer(" ")).append(hoursS).append(" ").append(minsS)
    		.append(" ").append(secsS).toString();
    };
 
    /**
     * The sign is taken from dec itself because the cast truncates toward zero. For example, -0.5
     * gives degs 0 and minsD -30, printed as "-00 30 00". Minutes and seconds are made positive
     * after the split.
     */
    public String DMS() {
    	String sign = new String("+");
    	if (dec < 0) {
    		sign = new String("-");
    	};
    	
        int degs = (int)dec;
        
        double minsD = (dec - degs)*60;
        degs = Math.abs(degs);
        int mins = (int)minsD;
                int secs = (int)
                        Math.abs(Math.round((minsD-mins)*60));
        mins = Math.abs(mins);
        if (secs == 60) { secs = 0; mins++; }
        if (mins == 60) { mins = 0; degs++; }
      
        String degsS = stringy(degs);
        String minsS = stringy(mins);
        String secsS = stringy(secs);
      
        return (new StringBuffer(sign)).append(degsS)
    		.append(" ").append(minsS).append(" ").append(secsS).toString();
    };

	
};
