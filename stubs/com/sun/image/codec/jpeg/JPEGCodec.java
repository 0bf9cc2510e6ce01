/*
 * Stand-in for the JDK's old JPEG codec (gone since Java 7), written from ImageWriter's calls
 * alone. The encoding is done by javax.imageio's JPEG writer.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {

	public static JPEGImageEncoder createJPEGEncoder(OutputStream out) {
		return new JPEGImageEncoder(out);
	}
}
