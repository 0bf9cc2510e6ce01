package velvolin.relsky.data;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.util.Arrays;

/**
 * Box blur of kernel x kernel pixels.
 */
public class Blur {

	ConvolveOp op;

	public Blur(int kernel) {
		float[] weights = new float[kernel * kernel];
		Arrays.fill(weights, 1.0f / (kernel * kernel));
		op = new ConvolveOp(new Kernel(kernel, kernel, weights), ConvolveOp.EDGE_NO_OP, null);
	}

	/**
	 * Returns a new, blurred image of the given size.
	 */
	public Image blur(BufferedImage image, int width, int height) {
		return op.filter(image, new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB));
	}
}
