/*
 * Widget whose background slices come from snapshots of another scene element, named by scene id
 * and element id. The snapshot producer delivers slices through receiveSlices, which stores them
 * in the inherited background slices, marks the widget ready and drains the queue of callbacks
 * that onSnapshotReady has collected. Both background setters are disabled, so only delivered
 * snapshots can set the background.
 */
package com.bralevo.game.widget;

import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.controls.IComposite;
import com.bralevo.ui.Orientable;
import com.bralevo.ui.device.Orientation;
import com.bralevo.utils.concurrent.Callback;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Map;

/**
 * <p>
 * For internal usage only.<br/>
 * Widget whose background images are received as snapshots of a scene element. Registered callbacks
 * are notified once the snapshots have been received. Optional overlap overridings are kept as an
 * unmodifiable map.
 * 
 **/
public class CompositeWidget extends Widget implements IComposite {
	
	private static final String EXCPETION_MSG = "Undetermine reason of excpetion during creating image snapshot.";
	private static final Log logger = Logger.getLogger(CompositeWidget.class);

	/**
	 * Set by receiveSlices alone: true once at least one orientation has a slice, false again if a
	 * later delivery is empty.
	 */
	private boolean ready = false;
	/**
	 * Pending listeners in arrival order; each is polled off when notified, so it runs only once.
	 */
	LinkedList<Callback<Boolean>> callbacks = new LinkedList<Callback<Boolean>>();
	private final String scene;
	private final String widget;
	
	private final SnapshotCallBack internalCallback;
	/**
	 * Read-only view of the overridings passed in, or null when none were given; changes made
	 * later to the caller's map still show through the view.
	 */
	private final Map<String, String> overlap;
	
	CompositeWidget(String sceneID, String elementID, Map<String, String> overridings) {
		this.scene = sceneID;
		this.widget = elementID;
		this.internalCallback = new SnapshotCallBack(this);
		if(overridings == null) {
			this.overlap = null;
		} else {
			this.overlap = Collections.unmodifiableMap(overridings);
		}
	}
	
	/**
	 * An empty delivery means both orientations are null; one present orientation is enough to
	 * accept it.
	 */
	void receiveSlices(final Orientable<Slice> slices) {
		if (slices.get(Orientation.LANDSCAPE) == null
				&& slices.get(Orientation.PORTRAIT) == null) {
			logger.warn("Fetched snapshots are empty!"
					+ "\nLANDSCAPE=" + slices.get(Orientation.LANDSCAPE)
					+ "\nPORTRAIT=" + slices.get(Orientation.PORTRAIT));
			// Callbacks are left queued here, so they wait for a later successful delivery and get
			// no failure call.
			this.ready = false;
		} else { 
			super.bgSlices.set(slices);
			this.ready = true;
			notifyCallbacks();
		}	
	}
	
	/**
	 * Runs every queued callback and empties the queue: all get onSuccess(TRUE) when ready,
	 * otherwise all get onFailure with the fixed message.
	 */
	private void notifyCallbacks() {
		if(ready){
			Boolean result = Boolean.TRUE;
			logger.debug("Successfully received snapshots for composite : " + toString());
			while(!callbacks.isEmpty()) {
				callbacks.poll().onSuccess(result);
			}
		} else {
			Boolean failed = Boolean.FALSE;
			while(!callbacks.isEmpty()) {
				logger.warn("Occurred an error during creating snapshots images!");
				callbacks.poll().onFailure(new Throwable(EXCPETION_MSG));
			}
		}
	}

	@Override
	public final boolean snapshotReady() {
		return ready;
	}

	@Override
	public final void onSnapshotReady(Callback<Boolean> callback) {
		if(callback == null) {
			logger.warn("Can't notify callback of NULL!");
		} else {
			callbacks.add(callback);
		}
	}

	SnapshotCallBack callback() {
		return internalCallback;
	}
 
	@Override
	public final void setBGImage(Slice value) {	
		logger.warn("Don't support setter for cache");
	}
	
	@Override
	public final void setBGImages(Orientable<Slice> images) {
		logger.warn("Don't support setter for cache");
	}
	
	@Override
	public String scene() {
		return this.scene;
	}

	@Override
	public String widget() {
		return this.widget;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((scene == null) ? 0 : scene.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof CompositeWidget))
			return false;
		CompositeWidget other = (CompositeWidget) obj;
		if (scene == null) {
			if (other.scene != null)
				return false;
		} else if (!scene.equals(other.scene))
			return false;
		if (widget == null) {
			if (other.widget != null)
				return false;
		} else if (!widget.equals(other.widget))
			return false;
		return true;
	}

	@Override
	public Map<String, String> overlap() {
		return this.overlap;
	}

	@Override
	public String toString() {
		return "CompositeWidget [scene=" + scene + ", widget=" + widget + "]";
	}
}
