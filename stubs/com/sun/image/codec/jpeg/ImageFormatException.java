/*
 * Stand-in for the JDK's old JPEG codec (gone since Java 7), written from ImageWriter's calls
 * alone. ImageWriter catches it; this stand-in reports its errors as IOException.
 */
package com.sun.image.codec.jpeg;

public class ImageFormatException extends RuntimeException {

	private static final long serialVersionUID = 1L;
}
