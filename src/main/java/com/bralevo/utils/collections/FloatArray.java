/*
 * Keeps float values in a public backing array whose first size slots are in use. add and addAll
 * grow it through ensureCapacity, get and set reject indexes at or past size, and clear keeps the
 * storage.
 */
package com.bralevo.utils.collections;

import java.util.Arrays;

/** A growing array of float values; {@code size} is the number in use. */
public class FloatArray {

	public float[] items;
	public int size;

	public FloatArray() {
		this(16);
	}

	public FloatArray(int capacity) {
		items = new float[capacity];
	}

	public FloatArray(float[] array) {
		items = Arrays.copyOf(array, array.length);
		size = array.length;
	}

	public void add(float value) {
		ensureCapacity(1);
		items[size++] = value;
	}

	public void addAll(float[] array, int offset, int count) {
		ensureCapacity(count);
		System.arraycopy(array, offset, items, size, count);
		size += count;
	}

	public float get(int index) {
		if (index >= size) {
			throw new IndexOutOfBoundsException("index " + index + ", size " + size);
		}
		return items[index];
	}

	public void set(int index, float value) {
		if (index >= size) {
			throw new IndexOutOfBoundsException("index " + index + ", size " + size);
		}
		items[index] = value;
	}

	public void clear() {
		size = 0;
	}

	public void ensureCapacity(int additional) {
		int needed = size + additional;
		if (needed > items.length) {
			// Grows to the largest of 8, the needed size and double the length; for example, a
			// full 16-slot array adding one value grows to 32.
			items = Arrays.copyOf(items, Math.max(8, Math.max(needed, items.length * 2)));
		}
	}

	/** A copy of the values in use. */
	public float[] toArray() {
		return Arrays.copyOf(items, size);
	}
}
