package velvolin.relsky.journey;

import com.sun.image.codec.jpeg.ImageFormatException;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/** 
 * class to write images to jpg/png files
 *
 */
public class ImageWriter {

	String path = "output/";
	float quality = 0.7f;
	
	public ImageWriter(){
		// An empty or "0" savepath selects output/. A missing property throws here. mkdirs also
		// creates the missing parent directories.
		path = Journey.getJourneyProps().getProperty("savepath");
		if (!path.equals("") && !path.equals("0")) {
			File sp = new File(path);
			if (!sp.exists()) sp.mkdirs();
		} else {
			path="output/";
		}
		
	}
	
	public void writePNG(String name,BufferedImage image, long timediff){
		writePNG(name, image);
		System.out.println(" Berechnungsdauer[ms]: "+timediff);	
	}
	/**
	 * 
	 * @param filename
	 * @param bi BufferedImage
	 */
	public void writePNG(String filename, BufferedImage bi){
		String formatName="png";
		// path is concatenated directly, so savepath must end with a separator.
		File f = new File(path+filename+"."+formatName);
		try {
			// A failed write is only printed, without the "written" message.
			ImageIO.write(bi, formatName, f);
			System.out.println("File "+f.getAbsolutePath()+" written!");
			System.out.print(" Size: "+(f.length())+"k ");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
	}
	
	public void writeJPG(String filename,BufferedImage image, long timediff){
		writeJPG(filename, image);
		System.out.println(" Berechnungsdauer[ms]: "+timediff);	
	}
	/**
	 * write image in given quality
	 * @param filename
	 * @param image
	 */
	public void writeJPG(String filename,BufferedImage image){
		
		// The image is encoded to memory at the set quality before the file is opened, so an
		// encoding error leaves no file.
		ByteArrayOutputStream out = new ByteArrayOutputStream(4095);
	   JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);
	   JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(image);
	   param.setQuality(quality, true);
	   
	   try {
		encoder.encode(image, param);
		FileOutputStream fos = new FileOutputStream(path+filename+".jpg");
		   try {
			   fos.write(out.toByteArray());
		   } finally {
			   fos.close();
		   }
		   out.close();
		System.out.print("Quality: "+quality+" Size: "+out.size()+"k "+" Ratio: ");
		System.out.println("File "+filename+" written!");
	} catch (ImageFormatException e) {
		e.printStackTrace();
	} catch (IOException e) {
		e.printStackTrace();
	} 
	}
}
