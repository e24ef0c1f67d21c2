package com.bralevo.utils.game;

/**
 * GameStateOriginator restores state for state persistence.
 *
 * @param <T> GameState subtype
 */
@Deprecated
public interface GameStateOriginator<T> {

	/**
	 *  Restore game state
	 */
	void restore(T memento);

}
