package com.bralevo.utils;

/** An object set up from its configuration node (a JMM object or value). */
public interface Configurable<T> {

	void setup(T config);
}
