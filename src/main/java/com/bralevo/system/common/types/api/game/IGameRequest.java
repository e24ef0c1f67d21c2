package com.bralevo.system.common.types.api.game;

/**
 * Base interface for all game related requests
 *
 */
public interface IGameRequest {
	/**
	 * Identifies the game window the request is addressed to.
	 */
	public String getWindowId();
}
