/*
 * Estimates frame rate by counting tick() calls: each window of 25 ticks is timed with
 * Project.now(), turned into a rate read by getLatency(), and folded into an integer running mean
 * read by getAverage(). Call tick() once per painted frame.
 */
package com.bralevo.ngm.uicore.utils.tracking.counters;

import com.bralevo.ngm.uicore.project.Project;

public class FPSCounter {
	
	private static final int MAX_FRAME_PAINT_NUMBER = 25;
	
	/**
	 * Stays -1 until the first window of ticks completes.
	 */
	private int latency = -1;
	private double timestamp = 0;
	private int framePaintCount = 0;
	
	private int latencySubTotal;
	private int latencySubTotalCounter;
	private boolean latencyRecalculated;
	private int latencyAverage;
	
	public void tick() {
		
		if (framePaintCount == 0) {	
			timestamp = Project.now();
		}

		if (framePaintCount < MAX_FRAME_PAINT_NUMBER) {
			++framePaintCount;
			latencyRecalculated = false;
		} else {
			double timestampCurrent = Project.now();
			double passedTime = timestampCurrent - timestamp;
			
			if (passedTime == 0D) {
				passedTime = 1D;
			}
			
			// If Project.now() counts milliseconds, this is frames per second; for example, 25
			// ticks over 500 ms gives 50.
			latency = (int)((((double)MAX_FRAME_PAINT_NUMBER) * 1000D) / passedTime);
			framePaintCount = 1;
			timestamp = timestampCurrent;
			latencyRecalculated = true;
		}	
		
		if (latencyRecalculated) {
			latencySubTotal += latency;
			++latencySubTotalCounter;
			latencyAverage = latencySubTotal / latencySubTotalCounter;
		}
	}

	public int getLatency() {
		return latency;
	}
	
	public int getAverage(){
		return latencyAverage;
	}

}
