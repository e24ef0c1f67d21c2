/*
 * Counts visible layers under the PlayN root layer, recounting at most once per updateRate of
 * Project.now() time when enabled; getCount() holds the last result.
 */
package com.bralevo.ngm.uicore.utils.tracking.counters;

import com.bralevo.ngm.uicore.project.Project;

import playn.core.GroupLayer;
import playn.core.Layer;
import playn.core.PlayN;

public class ObjectCounter {
	
	private final int updateRate;
	private final boolean enabled;

	private double timestamp;
	private int count;
	
	public ObjectCounter(int updateRate, boolean enabled) {
		this.updateRate = updateRate;
		this.enabled = enabled;
		
		this.timestamp = Project.now();
	}
	
	public void count() {
		if (enabled) {
			double now = Project.now();
			if (now - timestamp > updateRate) {
				count = countInternal(PlayN.graphics().rootLayer());
				this.timestamp = now;
			}
		}
	}
	
	public int getCount() {
		return count;
	}
	
	/**
	 * A hidden group counts 0 along with its whole subtree. A visible group counts itself plus its
	 * visible leaves and its recursed child groups. For example, a visible root holding a visible
	 * image and a hidden group of three gives 2.
	 */
	private int countInternal(GroupLayer root) {
		
		int count = 0;
		
		if (!root.visible()) {
			return 0;
		} else {
			count = 1;
			
			for (int i = 0; i < root.size(); i++) {
				Layer childLayer = root.get(i);
				if (root.get(i) instanceof GroupLayer) {
					count += countInternal((GroupLayer)root.get(i));
				} else if (childLayer.visible()) {
					count++;
				}
			}
		}
		
		return count;
	}

}
