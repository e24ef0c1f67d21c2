package com.bralevo.ngm.games.common.slot.model.state;

/**
 * A jackpot won in a round.
 */
public interface IJackpotState {

    boolean isJackpot();

    void jackpotWins();

    void stopJackpot();
}
