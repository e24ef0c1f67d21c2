package com.bralevo.ngm.games.common.slot.model.state;

/**
 * A bonus game won in a round.
 */
public interface IBonusState {

    boolean isBeforeBonus();

    boolean isBonus();

    void bonusWins(BonusMode mode);

    void startBonus();

    void stopBonus();

    BonusMode getBonusMode();
}
