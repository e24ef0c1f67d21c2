/*
 * Declares a read-only, iterable JSON array whose elements all have type T.
 */
package com.bralevo.ngm.core.jmm.json;

public interface JsonTypedArray<T> extends Iterable<T> {
	
	public T get(int index);
	public int length();	
	
}
