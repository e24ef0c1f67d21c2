/*
 * Follows re-spins from being awarded through running and the last spin until they stop.
 */
package com.bralevo.ngm.games.common.slot.model.state;

/**
 * Re-spins won in a round.
 */
public interface IReSpinState {

    boolean isBeforeReSpin();

    boolean isReSpin();

    boolean isLastReSpin();

    void reSpinWins(ReSpinMode mode);

    void startReSpin();

    void stopReSpin();

    ReSpinMode getReSpinMode();
}
