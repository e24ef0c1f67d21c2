package com.bralevo.ui;

import com.bralevo.ui.device.Orientation;

/**
 * Orientation-based generic value holder. 
 * The holder contains separate values for portrait and landscape 
 * device orientations. 
 */
public class Orientable<T> implements Oriented<T> {
	
	/**
	 * Changes the orientation read by get() and set(T) for every Orientable at once; null makes
	 * those calls throw NullPointerException.
	 */
	public static void setOrientation(Orientation orientation) {
		Orientable.bias = orientation;
	}
	
	public static Orientation bias() {
		return Orientable.bias;
	}
	
	/**
	 * Shared by all instances and starts as LANDSCAPE.
	 */
	private static Orientation bias = Orientation.LANDSCAPE;
	
	private T landscapeValue;
	
	private T portraitValue;
	
	/**
	 * Creates element with both <tt>null</tt> values for landscape and 
	 * portrait device orientations. 
	 */
	public Orientable() {
		// no-arg constructor
	}
	
	/**
	 * Creates element with <tt>element</tt> value for both 
	 * landscape and portrait orientations. 
	 * @param element orientable element (UI bounds, insets, etc.)
	 */
	public Orientable(T element) {
		// Both orientations hold the same reference, so a mutable element changed through one is
		// seen through the other.
		this(element, element);
	}
	
	/**
	 * Creates an element with values specified for both orientations: 
	 * <tt>landscape</tt> and <tt>portrait</tt>
	 * @param landscape element value for the landscape orientation
	 * @param portrait element value for the portrait orientation
	 */
	public Orientable(T landscape, T portrait) {
		this.landscapeValue = landscape;
		this.portraitValue = portrait;
	}
	
	@Override
	public T get(Orientation orientation) {
		// Any orientation whose isLandscape() is false reads the portrait value; a null
		// orientation throws NullPointerException.
		return orientation.isLandscape() ? landscapeValue : portraitValue;
	}
	
	@Override
	public T get() {
		return bias.isLandscape() ? landscapeValue : portraitValue;
	}
	
	@Override
	public T landscape() {
		return get(Orientation.LANDSCAPE);
	}
	
	@Override
	public T portrait() {
		return get(Orientation.PORTRAIT);
	}
	
	@Override
	public void set(Orientation orientation, T element) {
		if(orientation.isLandscape()) {
			landscapeValue = element;
		} else {
			portraitValue = element;
		}
	}
	
	@Override
	public void set(T landscape, T portrait) {
		landscapeValue = landscape;
		portraitValue = portrait;
	}
	
	@Override
	public void set(T value) {
		set(bias, value);
	}
	
	@Override
	public void set(Oriented<T> ovalue) {
		set(ovalue.landscape(), ovalue.portrait());
	}
	
	@Override
	public boolean isUniform() {
		// Two nulls are uniform, while a null landscape with a non-null portrait is not; otherwise
		// landscape's equals decides.
		return landscape() == null ? portrait() == null : landscape().equals(portrait());
	}

	@Override
	public String toString() {
		return "Orientable [landscape=" + landscapeValue + ", portrait=" + portraitValue + "]";
	}	
}
