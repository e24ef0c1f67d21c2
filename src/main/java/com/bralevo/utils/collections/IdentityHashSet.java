/*
 * Backs the set with an IdentityHashMap whose keys are the elements and whose values are always
 * Boolean.TRUE. Membership therefore uses == and identity hash codes rather than equals and
 * hashCode.
 */
package com.bralevo.utils.collections;

import java.util.AbstractSet;
import java.util.IdentityHashMap;
import java.util.Iterator;

/** A set that compares its elements by identity (==). */
public class IdentityHashSet<E> extends AbstractSet<E> {

	private final IdentityHashMap<E, Boolean> map = new IdentityHashMap<E, Boolean>();

	@Override
	public boolean add(E e) {
		// put returns the previous value, which is non-null only when this very object was already
		// present, so add reports true just for a new element.
		return map.put(e, Boolean.TRUE) == null;
	}

	@Override
	public boolean remove(Object o) {
		return map.remove(o) != null;
	}

	@Override
	public boolean contains(Object o) {
		return map.containsKey(o);
	}

	@Override
	public void clear() {
		map.clear();
	}

	@Override
	public Iterator<E> iterator() {
		return map.keySet().iterator();
	}

	@Override
	public int size() {
		return map.size();
	}
}
