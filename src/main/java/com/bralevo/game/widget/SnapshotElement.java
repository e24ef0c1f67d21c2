package com.bralevo.game.widget;

import playn.core.Image;

import pythagoras.f.IRectangle;

/**
 * The cached image of one widget (its own painting, without children), painted instead of the
 * widget while it is valid.
 */
public interface SnapshotElement {

	void save(Image value, IRectangle rect);

	boolean isValid();

	void discardElementSnapshot();

	IRectangle contentRect();

	Image image();
}
