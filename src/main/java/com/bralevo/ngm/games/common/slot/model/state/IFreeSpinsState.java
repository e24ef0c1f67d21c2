package com.bralevo.ngm.games.common.slot.model.state;

/**
 * Free spins won in a round: pending, running, topped up, last spin.
 */
public interface IFreeSpinsState {

    boolean isBeforeFreeSpins();

    boolean isBeforeMoreFreeSpins();

    boolean isFreeSpins();

    boolean isLastFreeSpin();

    void freeSpinWins(FreeSpinsMode mode);

    void startFreeSpins();

    void stopFreeSpins();

    FreeSpinsMode getFreeSpinsMode();
}
