/*
 * Contract for an object whose value can be read and replaced.
 */
package com.bralevo.game.widget.common;

public interface TakesValue<V> {
	public V getValue();
	public void setValue(V value);
}
