package com.bralevo.casino.common.types.game.common.mathless;

/**
 * Mpcg actions based on PICK
 */
public enum PickAction {
    /**
     * The only PICK action defined. Its name is the literal CLICK2START.
     */
    CLICK2START;
}
