package com.bralevo.ngm.games.common.core.ui.controller;

/**
 * Runs a game's jackpot: keeps its display up to date and plays its bonus round when won.
 */
public interface IJackpotController {

    /** Starts updating the display (in demo mode the amounts grow on a timer). */
    void startJackpotNotifier();

    void stopJackpotNotifier();

    /** Shows the bonus round of a won (or restored) jackpot. */
    void showJackpotBonusRound();

    /** Ends the bonus round and goes back to the main scene. */
    void hideJackpotBonusRound();

    void reset();
}
