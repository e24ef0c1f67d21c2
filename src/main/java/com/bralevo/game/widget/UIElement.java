package com.bralevo.game.widget;

/**
 * Marker interface.
 */
public interface UIElement {
	
}
