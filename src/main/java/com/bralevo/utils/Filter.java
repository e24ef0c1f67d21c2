package com.bralevo.utils;

/** Accepts or rejects an item. */
public interface Filter<T> {

	boolean accept(T item);
}
