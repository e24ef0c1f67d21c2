package com.bralevo.ngm.games.common.slot.model.state;

import com.bralevo.ngm.games.common.core.model.state.GameMode;

/**
 * A mode that runs for a number of spins: update is called after each spin, isComplete tells when
 * it has run out.
 */
public abstract class CompletableMode extends GameMode {

    public abstract boolean isComplete();

    public abstract void update();
}
