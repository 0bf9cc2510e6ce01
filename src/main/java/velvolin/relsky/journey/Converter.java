/*
 * Converts distances and durations between named units through SI base values. Each unit string
 * maps to its size in metres or seconds, so a conversion multiplies by the source factor and
 * divides by the target factor. Time units derive from getSeconds with a 365.25-day year.
 * Light-distance units multiply those seconds by CFunctions.ls. getDateUnits works the other way,
 * splitting a count of seconds into year, day, hour, minute and second parts.
 */
package velvolin.relsky.journey;

/**
 * Helpclass for various unit conversions
 *
 */
public class Converter {

	/**
	 * Unit keys compared with equals in the scale-factor methods; a string matching none of them
	 * scales by 1.
	 */
	static final String lj= "ly";
	static final String ld= "ld";
	static final String lh= "lh";
	static final String lm= "lm";
	static final String ls= "ls";
	static final String m= "m";
	static final String ps= "ps";
	static final String years= "years";
	static final String days= "days";
	static final String hours= "hours";
	static final String minutes= "min";
	static final String seconds= "sec";

	static final double parsec = 30856775812800000d; // metres
	
	
	public static double getSeconds(double year){
		return getSeconds(year,0,0,0,0);
	}
	
	public static double getSeconds(double year,double days){
		return getSeconds(year,days,0,0,0);
	}
	
	public static double getSeconds(double year, double days, double hours){
		return getSeconds(year,days,hours,0,0);
	}
	
	public static double getSeconds(double year, double days, double hours, double minutes){
		return getSeconds(year,days,hours,minutes,0);
	}
	
	public static double getSeconds(double year, double days, double hours, double minutes, double seconds){
		// Nested form of the unit chain: getSeconds(1) = 365.25·24·60·60 = 31557600, and
		// getSeconds(0,1) = 86400.
		return (((((year*365.25+days)*24+hours)*60+minutes)*60)+seconds);
	}
	
	/**
	 * @param seconds
	 * @return int[5] with year,days,hours, minutes ,seconds
	 */
	public static int[] getDateUnits(double seconds){
		int[] dateUnits=new int[5];
		// Peels off units from the largest down, keeping the remainder each time. For example,
		// 90061 s gives 0 years and 1 day, leaving 3661, then 1 hour, 1 minute and 1 second. The
		// int casts drop any fractional second, and negative input gives negative parts, since %
		// keeps the dividend's sign.
		double rest = seconds%getSeconds(1);
		dateUnits[0] =(int) ((seconds-rest)/getSeconds(1));
		seconds = rest;
		rest = seconds%getSeconds(0,1);
		dateUnits[1] =(int) ((seconds-rest)/getSeconds(0,1));
		seconds = rest;
		rest = seconds%getSeconds(0,0,1);
		dateUnits[2] =(int) ((seconds-rest)/getSeconds(0,0,1));
		seconds = rest;
		rest = seconds%getSeconds(0,0,0,1);
		dateUnits[3] =(int) ((seconds-rest)/getSeconds(0,0,0,1));
		seconds = rest;
		rest = seconds%getSeconds(0,0,0,0,1);
		dateUnits[4] =(int) ((seconds-rest)/getSeconds(0,0,0,0,1));
		return dateUnits;
	}
	
	public static int getSecondsAsInt(int year){
		// From 69 years on, the product exceeds Integer.MAX_VALUE and the cast clamps to it; 68
		// years give 2145916800.
		return (int) getSeconds(year);
	}

	public static int getYearsAsInt(int seconds){
		return getDateUnits(seconds)[0];
	}
	
	
	/**
	 * @param value
	 * @param from_unit
	 * @param to_unit  Possible
	 *        {@link Converter#lj},{@link Converter#ld}, {@link Converter#lh}, {@link Converter#lm} , {@link Converter#ps};{@link Converter#ls}; {@link Converter#m};<P>
	 * @return converted value
	 */
	public static double getDist(double value,String from_unit, String to_unit){
		// Example: 1 "ly" is 299792458·31557600 ≈ 9.4607e15 m, which divided by the parsec factor
		// is about 0.3066 "ps". An unknown unit counts as metres, and a null unit throws in
		// equals.
		value*=calcDistScaleFactor(from_unit);
		value/=calcDistScaleFactor(to_unit);
		return value;
	}
	
	/**
	 * @param value
	 * @param from_unit
	 * @param to_unit Possible  
	 * {@link Converter#years};{@link Converter#days}; {@link Converter#hours}; {@link Converter#minutes}; {@link Converter#seconds}<P>
	 * @return converted value
	 */
	public static double getTottime(double value,String from_unit, String to_unit){
		// An unknown unit counts as seconds, and a null unit throws in equals.
		value*=calcTotTimeScaleFactor(from_unit);
		value/=calcTotTimeScaleFactor(to_unit);
		return value;
	}
	
	private static double calcTotTimeScaleFactor(String unit) {
		double scalefactor=1d;
		if (unit.equals(years)){
			scalefactor=getSeconds(1);
		}else if (unit.equals(days)){
			scalefactor=getSeconds(0,1);
		}else if (unit.equals(hours)){
			scalefactor=getSeconds(0,0,1);
		}else if (unit.equals(minutes)){
			scalefactor=getSeconds(0,0,0,1);
		}else if (unit.equals(seconds)){
			scalefactor=getSeconds(0,0,0,0,1);
		}
		return scalefactor;
	}

	private static double calcDistScaleFactor(String unit) {
		// Each light unit is the distance light covers in the matching time unit.
		double lightsecond = CFunctions.ls;
		double scalefactor=1d;
		if (unit.equals(lj)){
			scalefactor=lightsecond*getSeconds(1);
		}else if (unit.equals(ld)){
			scalefactor=lightsecond*getSeconds(0,1);
		}else if (unit.equals(lh)){
			scalefactor=lightsecond*getSeconds(0,0,1);
		}else if (unit.equals(lm)){
			scalefactor=lightsecond*getSeconds(0,0,0,1);
		}else if (unit.equals(ls)){
			scalefactor=lightsecond*getSeconds(0,0,0,0,1);
		}else if (unit.equals(ps)){
			scalefactor=parsec;
		}else if (unit.equals(m)){
			scalefactor=1d;
		}
		return scalefactor;
	}
}
