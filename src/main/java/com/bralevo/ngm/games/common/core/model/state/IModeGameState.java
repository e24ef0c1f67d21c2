package com.bralevo.ngm.games.common.core.model.state;

/**
 * A game state that keeps its modes on a {@link ModeStack}.
 */
public interface IModeGameState {

    ModeStack getModeStack();
}
