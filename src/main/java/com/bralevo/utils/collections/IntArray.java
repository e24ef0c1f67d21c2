/*
 * Keeps ints in the public items array, of which only the first size slots hold values;
 * items.length is the capacity and may be larger.
 */
package com.bralevo.utils.collections;

import java.util.Arrays;

/** A growing array of int values; {@code size} is the number in use. */
public class IntArray {

	/**
	 * Reallocated whenever ensureCapacity grows it, so a reference held across add or addAll can
	 * go stale.
	 */
	public int[] items;
	public int size;

	public IntArray() {
		this(16);
	}

	public IntArray(int capacity) {
		items = new int[capacity];
	}

	public IntArray(int[] array) {
		items = Arrays.copyOf(array, array.length);
		size = array.length;
	}

	public void add(int value) {
		ensureCapacity(1);
		items[size++] = value;
	}

	public void addAll(int[] array, int offset, int count) {
		ensureCapacity(count);
		System.arraycopy(array, offset, items, size, count);
		size += count;
	}

	public int get(int index) {
		// Only the upper bound is checked here; a negative index reaches the array access, which
		// throws ArrayIndexOutOfBoundsException.
		if (index >= size) {
			throw new IndexOutOfBoundsException("index " + index + ", size " + size);
		}
		return items[index];
	}

	public void set(int index, int value) {
		if (index >= size) {
			throw new IndexOutOfBoundsException("index " + index + ", size " + size);
		}
		items[index] = value;
	}

	public void clear() {
		// Old values stay in items and the capacity is kept; only the count resets.
		size = 0;
	}

	public void ensureCapacity(int additional) {
		int needed = size + additional;
		if (needed > items.length) {
			// Grows to the largest of 8, the needed count and double the old length: capacity 16
			// with 20 needed becomes 32, capacity 0 with 1 needed becomes 8.
			items = Arrays.copyOf(items, Math.max(8, Math.max(needed, items.length * 2)));
		}
	}

	/** A copy of the values in use. */
	public int[] toArray() {
		return Arrays.copyOf(items, size);
	}
}
