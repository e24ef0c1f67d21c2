package com.bralevo.ui;

import com.bralevo.ui.device.Orientation;

/**
 * Orientation-based generic value holder. 
 * Holds two values of T for corresponding landscape and portrait orientations. 
 */
public interface Oriented<T> {
	
	/**
	 * Gets stored element for specified device orientation.
	 * @param orientation device orientation
	 * @return element value
	 */
	public T get(Orientation orientation);
	
	/**
	 * Gets stored element for the current device orientation. 
	 * Returns the same result as {@link #get(Orientation)} 
	 * invoked with actual value of device orientation. 
	 * @return element value for the current device orientation
	 */
	public T get();
	
	/**
	 * Gets stored element for the landscape orientation. 
	 * Returns the same result as {@link #get(Orientation)} 
	 * invoked with {@link Orientation#LANDSCAPE}. 
	 * @return element value for the landscape orientation
	 */
	public T landscape();
	
	/**
	 * Gets stored element for the portrait orientation. 
	 * Returns the same result as {@link #get(Orientation)} 
	 * invoked with {@link Orientation#PORTRAIT}. 
	 * @return element value for the portrait orientation
	 */
	public T portrait();
	
	/**
	 * Stores <tt>element</tt> value for specified <tt>orientation</tt>. 
	 * @param orientation specifies which value is acquired
	 * @param element an element value for the orientation
	 */
	public void set(Orientation orientation, T element);
	
	/**
	 * Stores <tt>landscape</tt> and <tt>portrait</tt> values for 
	 * the corresponding device orientations. 
	 * @param landscape element value for the landscape orientation
	 * @param portrait element value for the portrait orientation
	 */
	public void set(T landscape, T portrait);
	
	/**
	 * Saves <tt>value</tt> element for the current device orientation. 
	 * @param value an element value for the current orientation
	 */
	public void set(T value);
	
	/**
	 * Saves values of the given Oriented object to this location 
	 * @param ovalue Oriented object containing element values for LANDSCAPE and PORTRAIT orientations
	 */
	public void set(Oriented<T> ovalue);
	
	/**
	 * Tests whether this Oriented holds same values 
	 * for landscape and portrait orientation. 
	 * Two <tt>null</tt> values are uniform, 
	 * other values are compared with {@link Object#equals(Object)}. 
	 * @return true if landscape and portrait values are equal, false otherwise
	 */
	public boolean isUniform();
}
