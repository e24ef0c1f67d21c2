package com.bralevo.utils.tracking.counters;

import playn.core.PlayN;

public class LatencyCounter {
	private double timestamp;
	private int framePaintCount;

	private static final int MAX_FRAME_PAINT_NUMBER = 25;

	private int latency = -1;
	private int latencySubTotal;
	private int latencySubTotalCounter;
	private int latencyAverage;

	private boolean latencyRecalculated;//flag, reset on every frame

	/**
	 * Counts frames in windows of 25 calls. The start time is taken on the first call, and on the
	 * 26th call the rate is 25000 divided by the elapsed ms, plus 1 and truncated, so 500 ms gives
	 * 51. The count restarts at 1 because the current call opens the next window.
	 */
	public void countFPS(){
		if(framePaintCount == 0){
			timestamp = PlayN.currentTime();
		}

		if(framePaintCount<MAX_FRAME_PAINT_NUMBER){
			framePaintCount++;
			latencyRecalculated = false;
		} else {
			double time = PlayN.currentTime()-timestamp;
			latency = (int)((double)(1000*MAX_FRAME_PAINT_NUMBER)/time+1);

			framePaintCount = 1;
			timestamp = PlayN.currentTime();

			latencyRecalculated = true;
		}
	}

	/**
	 * A reading enters the average only when the last countFPS recalculated it; the average is an
	 * integer mean that stays 0 until then.
	 */
	public int getCount() {
		if(latencyRecalculated){
			latencySubTotal += latency;
			latencySubTotalCounter ++;

			latencyAverage = latencySubTotal/latencySubTotalCounter;
		}
		return latency;
	}

	public int getAverageCount() {
		return latencyAverage;
	}
}
