/*
 * Adapts a PlayN Json.TypedArray to JsonTypedArray, passing length, indexed access and iteration
 * straight through to it.
 */
package com.bralevo.ngm.core.jmm.json.playn;

import com.bralevo.ngm.core.jmm.json.JsonTypedArray;

import java.util.Iterator;

import playn.core.Json;

public class JsonTypedArrayImpl<T> implements JsonTypedArray<T> {
	
	private final Json.TypedArray<T> array;

	public JsonTypedArrayImpl(Json.TypedArray<T> array) {
		this.array = array;
	}
	
	@Override
	public Iterator<T> iterator() {
		return array.iterator();
	}

	@Override
	public int length() {
		return array.length();
	}

	@Override
	public T get(int index) {
		return array.get(index);
	}

}
