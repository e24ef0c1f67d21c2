package com.bralevo.ngm.games.common.slot.model.state;

import com.bralevo.ngm.games.common.core.model.state.IModeGameState;

/**
 * The round as a whole: pending and running features, the end of a round, wins.
 */
public interface ISlotGameState extends IModeGameState {

    boolean isBeforeFeature();

    boolean isAnyFeature();

    boolean isFeatureFinished();

    boolean isRoundFinished();

    void update();

    void processWin(long totalWin);
}
