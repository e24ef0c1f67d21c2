package com.bralevo.ngm.games.common.slot.model.state;

/**
 * The free-spins bonus awarded by the platform.
 */
public interface IFSBonusState {

    boolean isFSBonus();

    boolean isLastFSBonus();

    FSBonusMode getFSBonusMode();

    void startFSBonus(FSBonusMode mode);

    void stopFSBonus();
}
