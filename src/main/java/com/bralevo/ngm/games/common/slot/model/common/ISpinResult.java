package com.bralevo.ngm.games.common.slot.model.common;

import com.bralevo.ngm.game.common.slot.model.IRoundWin;

import java.util.List;

/**
 * The outcome of a spin: the reel stops it showed, its wins, their total and its win range.
 */
public interface ISpinResult {

    List<Integer> getReelStops();

    List<RoundWin> getRoundWins();

    long getTotalWin();

    int getWinRange();
}
