package com.bralevo.game.widget.common;

/**
 * Indicates the way of slices mirroring that they should inherit when creating the image parts in the layout
 * 
 *
 */
public enum SliceMirror {
	/**
	 * Vertical mirroring
	 */
	HORIZONTAL,
	/**
	 * Horizontal mirroring
	 */
	VERTICAL
}
