package com.bralevo.utils.game;

/**
 * Marker interface for a game state.
 */
@Deprecated
public interface GameState {
}
