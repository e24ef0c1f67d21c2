/*
 * Keeps ArrayList storage and order, but indexOf, lastIndexOf, contains and remove(Object) match
 * by ==. Two equal but distinct objects are therefore told apart, and remove(Object) drops only
 * the first identical occurrence.
 */
package com.bralevo.utils.collections;

import java.util.ArrayList;

/** An ArrayList whose lookups and removals by object compare by identity (==), not equals(). */
public class IdentityArrayList<E> extends ArrayList<E> {

	public IdentityArrayList() {
		super();
	}

	public IdentityArrayList(int capacity) {
		super(capacity);
	}

	@Override
	public int indexOf(Object o) {
		for (int i = 0, n = size(); i < n; i++) {
			if (get(i) == o) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int lastIndexOf(Object o) {
		for (int i = size() - 1; i >= 0; i--) {
			if (get(i) == o) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean contains(Object o) {
		return indexOf(o) >= 0;
	}

	@Override
	public boolean remove(Object o) {
		int i = indexOf(o);
		if (i < 0) {
			return false;
		}
		// Because i is an int, this calls the remove(int) overload and removes by position, not by
		// object.
		remove(i);
		return true;
	}
}
