package com.bralevo.game.widget.custom.enums;

/**
 * Sense of rotation; these two constants are the only values a round widget can be given.
 */
public enum RoundDirection {

    /**
     * the direction is clockwise
     */
	CLOCKWISE,
    /**
     * the direction is counterclockwise
     */
    COUNTERCLOCKWISE
}
