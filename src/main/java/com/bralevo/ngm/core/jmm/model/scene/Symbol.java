/*
 * Symbol element identified by a system name and an ordered list of slice IDs. The deprecated
 * constructor takes resolved slices and derives the IDs from them; the other takes the IDs
 * directly, and the deprecated getSlices then resolves them through JmmKeeper on first use and
 * caches the result. Equality, hashing and toString use only the IDs and the name, never the
 * cached slices.
 */
package com.bralevo.ngm.core.jmm.model.scene;

import com.bralevo.ngm.core.jmm.impl.JmmKeeper;
import com.bralevo.ngm.core.jmm.model.Slice;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Symbol extends UIObject {

	
	private final List<String> sliceIDs;
	private String sysName;
	/** @deprecated slices list should be resolved getting them from sliceIDs */
	@Deprecated
	private List<Slice> slices;
	
	/** @deprecated slices list should be resolved getting them from sliceIDs */
	@Deprecated
	public Symbol(UIObject obj, List<Slice> slices, String sysName) {
		super(obj);
		this.slices = slices;
		sliceIDs = new ArrayList<>();
		// getId is called on every element, so each slice must be non-null; the IDs keep the list
		// order.
		for (Slice slice : slices) {
			sliceIDs.add(slice.getId());
		}
		this.sysName = sysName;
		skip("sysname");
	}

	public Symbol(UIObject obj, String sysName, List<String> sliceIDs) {
		super(obj);
		// The list is kept by reference, so later changes by the caller show in getSliceIDs,
		// equals and hashCode.
		this.sliceIDs = sliceIDs;
		this.sysName = sysName;
		skip("sysname");		
	}
	

	public String getSysName() {
		return sysName;
	}
	
	/** @deprecated slices list should be resolved getting them from sliceIDs */
	@Deprecated
	public List<Slice> getSlices() {
		// Lookup runs only while the cache is empty and JmmKeeper exists; otherwise null is
		// returned and the next call tries again. Once filled, the cache no longer follows changes
		// to sliceIDs.
		if (slices == null && sliceIDs != null && JmmKeeper.exists()) {
			slices = new LinkedList<Slice>();
			for (String sliceId : sliceIDs) {
				// One entry per ID in the same order, holding whatever the slice lookup returns
				// for that ID.
				slices.add(JmmKeeper.jmm().getSlices().get(sliceId));
			}
		}
		return slices;
	}
	
	public List<String> getSliceIDs() {
		return sliceIDs;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((sliceIDs == null) ? 0 : sliceIDs.hashCode());
		result = prime * result + ((sysName != null) ? sysName.hashCode() : 0);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (!(obj instanceof Symbol))
			return false;
		Symbol other = (Symbol) obj;
		if (sliceIDs == null) {
			if (other.sliceIDs != null)
				return false;
		} else if (!sliceIDs.equals(other.sliceIDs))
			return false;
		if (sysName == null) {
			if (other.sysName != null)
				return false;
		} else if (!sysName.equals(other.sysName))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Base properties are not printed.
		return "Symbol [sliceIDs=" + sliceIDs + ", sysName=" + sysName + "]";
	}


	
	

}
