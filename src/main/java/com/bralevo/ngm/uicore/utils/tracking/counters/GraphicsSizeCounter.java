/*
 * Throttles a memory estimate for cached images. count() runs countInternal() at most once per
 * updateRate of Project.now() time, and only when enabled. getSize() returns the last formatted
 * text, which is an empty string until one is produced.
 */
package com.bralevo.ngm.uicore.utils.tracking.counters;

import com.bralevo.ngm.uicore.project.Project;

import java.util.Map;

import playn.core.Image;

public class GraphicsSizeCounter {
	
	private static  int ONE_MB = 1024*1024;

	private String size = "";
	private boolean enabled;
	private int updateRate;
	private double timestamp;


	
	public GraphicsSizeCounter(int updateRate, boolean enabled) {
		this.updateRate = updateRate;
		this.enabled = enabled;
		
		this.timestamp = Project.now();
	}
	
	public void count() {
		if (enabled) {
			double now = Project.now();
			if (now - timestamp > updateRate) {
				countInternal();
				this.timestamp = now;
			}
		}
	}
	
	public void countInternal() {
		// No image cache is available, so the size is never recalculated
		Map<String, Object> cache = null;
		if (0 != 0) {
			double cachedS = 0;
			for (Object entry : cache.values()) {
				if (entry instanceof Image) {
					Image image = (Image)entry;
					// Each image is counted as width times height times four bytes.
					cachedS += image.width() * image.height() * 4f;
				}
			}
			
			if (cachedS > ONE_MB) {
				size = format(cachedS / ONE_MB) + " MB";
			} else {
				size = (cachedS / 1024) + " KB";
			}
		}
	}
	
	/**
	 * Truncates to two decimals without rounding; for example, 1.25 gives intPart 1 and fracPart
	 * 25, so the result is "1.25".
	 */
	private String format(double d) {
		int intPart = (int)d;
		int fracPart = (int)(d * 100) % 100;
		return intPart + "." + fracPart;
	}

	public String getSize() {
		return size;
	}

}
