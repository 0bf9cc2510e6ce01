/*
 * Stand-in for the JDK's old JPEG codec (gone since Java 7), written from ImageWriter's calls
 * alone: the quality of an encoding, 0 to 1.
 */
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam {

	float quality = 0.75f;

	/**
	 * forceBaseline is not used: javax.imageio writes baseline JPEG.
	 */
	public void setQuality(float quality, boolean forceBaseline) {
		this.quality = quality;
	}
}
