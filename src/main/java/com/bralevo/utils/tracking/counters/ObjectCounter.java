/*
 * Counts visible layers in the PlayN layer tree, walking it from the root at most once per
 * updateRate milliseconds and caching the result for getCount.
 */
package com.bralevo.utils.tracking.counters;

import playn.core.GroupLayer;
import playn.core.Layer;
import playn.core.PlayN;

public class ObjectCounter {
	private final int updateRate;	//in millis
	private final boolean enabled;

	private int count;
	private double timestamp;

	public ObjectCounter(int updateRate, boolean enabled) {
		this.updateRate = updateRate;
		this.enabled = enabled;
		timestamp = PlayN.currentTime();
	}

	public void count(){
		if(enabled){
			double now = PlayN.currentTime();
			if(now - timestamp > updateRate){
				count = countInternal(PlayN.graphics().rootLayer());
				timestamp = now;
			}
		}
	}

	public int getCount() {
		return count;
	}

	private int countInternal(GroupLayer root){
		int count;

		// A hidden group adds 0 along with all its descendants, even visible ones; a visible group
		// counts itself, each visible leaf child, and the recursive count of each child group.
		if(!root.visible()){
			count = 0;
		} else {
			count = 1;//count by group, basically it is layer itself

			for(int i=0;i<root.size();i++){
				Layer childLayer = root.get(i);
				if(root.get(i) instanceof GroupLayer){
					count += countInternal((GroupLayer)root.get(i));
				} else {
					if(childLayer.visible()){
						count++;
					}
				}
			}
		}

		return count;
	}
}
