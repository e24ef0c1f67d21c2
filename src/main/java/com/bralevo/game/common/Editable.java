package com.bralevo.game.common;

/**
 * A node that has the state "editable".
 * 
 * 
 */
public interface Editable {

	/**
	 * Whether the node currently accepts edits; setEditable changes it.
	 */
	boolean isEditable();

	void setEditable(boolean editable);

}
