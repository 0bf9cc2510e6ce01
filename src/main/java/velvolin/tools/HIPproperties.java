/*
 * Loads hip.properties on the first lookup and answers every later key from the same Properties.
 * If loading fails, the error is printed and lookups return null.
 */
package velvolin.tools;

import java.io.InputStream;
import java.util.Properties;

/**
 * The settings in hip.properties, read from the classpath once.
 */
public class HIPproperties {

	static Properties props = null;

	public static String getProperty(String key) {
		if (props == null) {
			props = new Properties();
			try (InputStream in = HIPproperties.class.getClassLoader().getResourceAsStream("hip.properties")) {
				props.load(in);
			} catch (Exception e) {
				System.err.println("Can not load hip.properties: " + e);
			}
		}
		return props.getProperty(key);
	}
}
