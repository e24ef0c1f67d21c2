package com.bralevo.game.widget.internal;

import pythagoras.f.IPoint;

/**
 * Root of the elements hierarchy. Defines position and size.
 */
public interface IElement {

	/**
	 * Sets position to this element
	 *
	 * @param x
	 *            - x coordinate
	 * @param y
	 *            - y coordinate
	 */
	public IElement pos(float x, float y);

	/**
	 * @return instance of Point describes position of this element
	 */
	public IPoint pos();

	public float getX();

	public float getY();

	/**
	 * Sets size for the element
	 *
	 * @param x
	 * @param y
	 */
	public IElement size(float x, float y);


	public IPoint getSize();

	public float getWidth();

	public float getHeight();

	/**
	 * @return instance of Point represents absolute position.
	 */
	public IPoint absolutePosition();



	public float origX();
	public float origY();
	/**
	 * Sets the origin that origX() and origY() read back. Like pos and size, it returns an
	 * IElement, so setter calls can be chained.
	 */
	public IElement origin(float x, float y);

}
