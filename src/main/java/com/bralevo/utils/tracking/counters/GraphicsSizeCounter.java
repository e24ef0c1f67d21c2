/*
 * Keeps an estimated image memory figure as a display string, recomputed at most once per
 * updateRate milliseconds.
 */
package com.bralevo.utils.tracking.counters;

import java.util.Map;

import playn.core.Image;
import playn.core.PlayN;

/**
 * Simple MB counter. Sums the size of Image objects
 */
public class GraphicsSizeCounter {
	private static int ONE_MB = 1024*1024;
	
	private int updateRate;	//in millis
	private boolean enabled;
	
	private String size = "";
	private double timestamp;
	
	public GraphicsSizeCounter(int updateRate, boolean enabled) {
		this.updateRate = updateRate;
		this.enabled = enabled;
		timestamp = PlayN.currentTime();
	}
	
	public void count(){
		if(enabled){
			double now = PlayN.currentTime();
			if(now - timestamp > updateRate){
				countInternal();
				timestamp = now;
			}
		}
	}

	public void countInternal(){
		Map<String, Object> objects = null;
		if(objects != null){
			double sizeBytes = 0;
			for(Object o:objects.values()){
				if(o instanceof Image){
					Image image = (Image)o;
					// Each image is estimated at four bytes per pixel, so a 512 by 512 image adds
					// 1,048,576 bytes.
					sizeBytes +=  image.width()*image.height()*4.0f;
				}
			}
			// Sizes above one MB get two decimals through format; smaller sizes print the raw KB
			// double.
			if(sizeBytes > ONE_MB){
				size =  format(sizeBytes/ONE_MB) + " MB";
			} else {
				size =  sizeBytes/1024.0 + " KB";
			}
		}
	}
	
	/**
	 * Truncates rather than rounds: 2.759 becomes 275 hundredths, giving "2.75".
	 */
	private String format(double value) {
		return ((int)value)+"."+(((int)(value*100))%100);
	}

	public String getSize() {
		return size;
	}
}
