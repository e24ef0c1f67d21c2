/*
 * Builds hierarchical identifiers from a local name and an optional parent. Each ID registers
 * itself with its parent while it is constructed, and its dotted full path is fixed once. A blank
 * name gets a number from a static counter shared by all instances. Equality and hashing walk the
 * parent chain and compare local names at each level, so children play no part.
 */
package com.bralevo.ngm.core.jmm;

import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.LinkedList;
import java.util.List;

public final class ID {
	private static final String EMPTY_STRING = "";
	private static final String SEPARATOR = ".";
	private static final Log logger = Logger.getLogger(ID.class);
	/**
	 * Shared counter that each generated name increments: an empty local becomes "0", the next
	 * becomes "1", and "GENARETED_ID#" gets the next value appended.
	 */
	private static int generated_id = 0;
	private ID parent;
	private List<ID> children;
	private String local;
	private final String fullID;

	public ID(String local) {
		this(null, local);
	}

	public ID(ID parent, String local) {
		if (local == null) {
			local = EMPTY_STRING;
		}
		if (local.equals(EMPTY_STRING) || local.equals("GENARETED_ID#")) {
			local += Integer.toString(generated_id++);
		}
		if (local.endsWith("#COPY")) {
		}
		this.parent = parent;
		this.local = local;
		if (parent != null) {
			// The ID registers with its parent before fullID is computed, so a "#COPY" suffix
			// added by the parent's duplicate check becomes part of the full path.
			parent.addChild(this);
		}
		// A root named "a" gets ".a" because parent() of a root is empty, and its child "b" gets
		// ".a.b".
		this.fullID = parent() + SEPARATOR + this.local;
	}

	private void validateChild(ID child) {
		boolean copy = false;
		if (child.local.contains("#COPY")) {
			copy = true;
		}
		// A clash renames only a child whose name already contains "#COPY", appending another
		// suffix, so "x#COPY" becomes "x#COPY#COPY". Other duplicates are logged and still added.
		for (ID existChild : children) {
			if (existChild.local.equals(child.local)) {
				if (copy) {
					child.local += "#COPY";
				} else {
					logger.warn("You have duplicated ID=" + child.local);
				}
			}
		}
	}

	protected final void addChild(ID child) {
		if (children == null) {
			children = new LinkedList<ID>();
		}

		validateChild(child);

		children.add(child);
	}

	public boolean isRoot() {
		return parent == null;
	}

	public String local() {
		return local;
	}

	protected String parent() {
		return parent == null ? EMPTY_STRING : parent.parent() + SEPARATOR + parent.local;
	}

	public ID parentID() {
		return parent;
	}

	public String fullID() {
		return fullID;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((local == null) ? 0 : local.hashCode());
		result = prime * result + ((parent == null) ? 0 : parent.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof ID))
			return false;
		ID other = (ID) obj;
		if (local == null) {
			if (other.local != null)
				return false;
		} else if (!local.equals(other.local))
			return false;
		if (parent == null) {
			if (other.parent != null)
				return false;
		} else if (!parent.equals(other.parent))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "ID [local=" + local + ", fullID=" + parent() + "]";
	}

}
