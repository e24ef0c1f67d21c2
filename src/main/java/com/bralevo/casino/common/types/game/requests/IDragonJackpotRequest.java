/*
 * Adds one type string to the window id inherited from IGameRequest.
 */
package com.bralevo.casino.common.types.game.requests;

public interface IDragonJackpotRequest extends IGameRequest {

	String getType();
}
