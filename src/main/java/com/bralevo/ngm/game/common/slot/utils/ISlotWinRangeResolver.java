package com.bralevo.ngm.game.common.slot.utils;

import com.bralevo.ngm.game.common.slot.model.IBet;

/**
 * Sorts a round's total win into a win range (0: none, higher: bigger wins against the bet).
 */
public interface ISlotWinRangeResolver {

    /** The range of the last resolved win, where a resolver keeps one; null otherwise. */
    Integer getWinRange();

    Integer getWinRange(IBet bet, long totalWin);
}
