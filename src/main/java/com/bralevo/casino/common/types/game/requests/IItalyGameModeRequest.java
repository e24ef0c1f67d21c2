/*
 * Adds a boxed Integer game mode alongside IGameRequest's window id.
 */
package com.bralevo.casino.common.types.game.requests;

public interface IItalyGameModeRequest extends IGameRequest {

	Integer getGameMode();

}
