/*
 * Measures wall-clock milliseconds since construction or the last refresh, which restarts the
 * interval.
 */
package com.bralevo.utils.timer;

import java.io.Serializable;

@Deprecated
public class TimeMarker implements Serializable {

	protected long start;
	
	public TimeMarker() {
		refresh();
	}
	
	/**
	 * @return elapsed time before refresh
	 */
	public long refresh(){
		long res = getElapsed();
		start = System.currentTimeMillis();
		return res ;
	}
	
	public long getElapsed(){
		return System.currentTimeMillis()- start;
	}
}
