package com.bralevo.utils;

/** Creates an instance of T from the given parameters. */
public interface Factory<T, P> {

	T createInstance(P params);
}
