/*
 * Adds a game short name and four primitive long bet bounds, which cannot be null.
 */
package com.bralevo.casino.common.types.game.requests;

public interface IGameLoginRequest extends IGameRequest {
	String getGameShortName();

	long getMaxBet();

	long getMaxPosBet();

	long getMinBet();

	long getMinPosBet();
}
