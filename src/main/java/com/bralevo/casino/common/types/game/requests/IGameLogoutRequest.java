/*
 * Adds the game short name to the window id inherited from IGameRequest.
 */
package com.bralevo.casino.common.types.game.requests;

public interface IGameLogoutRequest extends IGameRequest {

	String getGameShortName();
}
