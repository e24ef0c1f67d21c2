/*
 * Scrolling reel element that ties a slice to two Integer arrays, one for the slot engine and one
 * for display, plus an element offset and a big-symbols flag. The three shorter constructors
 * delegate to the six-argument one, passing false for the flag and reusing slotEngineSet as uiSet
 * when no display set is given.
 */
package com.bralevo.ngm.core.jmm.model.scene;

import com.bralevo.ngm.core.jmm.model.Slice;

/**
 * This element represents the scrolling reel
 */
public class Reel extends UIObject {
	
	private final Slice slice;
	private final Integer[] slotEngineSet;
	private final Integer[] uiSet;
	private final int elementOffset;
	private final boolean isBigSymbols;
	
	public Reel(
			UIObject baseProperties, 
			Slice slice, 
			Integer[] slotEngineSet, 
			int elementOffset) {
		// Here uiSet is the very same array as slotEngineSet, so a change through either getter
		// shows in both.
		this(baseProperties, slice, slotEngineSet, slotEngineSet, elementOffset, false);
	}
	
	public Reel(
			UIObject baseProperties, 
			Slice slice, 
			Integer[] slotEngineSet, 
			int elementOffset,
			boolean isBigSymbols) {
		this(baseProperties, slice, slotEngineSet, slotEngineSet, elementOffset, isBigSymbols);
	}	

	public Reel(
			UIObject baseProperties, 
			Slice slice, 
			Integer[] slotEngineSet, 
			Integer[] uiSet, 
			int elementOffset) {
		this(baseProperties, slice, slotEngineSet, uiSet, elementOffset, false);
	}

	public Reel(
			UIObject baseProperties, 
			Slice slice, 
			Integer[] slotEngineSet, 
			Integer[] uiSet, 
			int elementOffset,
			boolean isBigSymbols) {
		super(baseProperties);
		this.slice = slice;
		this.slotEngineSet = slotEngineSet;
		this.uiSet = uiSet;
		this.elementOffset = elementOffset;
		this.isBigSymbols = isBigSymbols;
		// These keys join the ones UIObject registered.
		skip("reel_id", "reels", "ui_reels", "element_offset");
	}

	/**
	 * Returns the stored array itself, not a copy.
	 */
	public Integer[] getSlotEngineSet() {
		return slotEngineSet;
	}
	
	public Integer[] getUiSet() {
		return uiSet;
	}
	
	public Slice getSlice() {
		return slice;
	}
	
	public int getElementOffset() {
		return elementOffset;
	}
	
	public boolean isBigSymbols() {
		return isBigSymbols;
	}
}
