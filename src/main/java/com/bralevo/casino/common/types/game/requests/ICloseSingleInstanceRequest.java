/*
 * Adds a single game type string on top of IGameRequest's window id.
 */
package com.bralevo.casino.common.types.game.requests;

public interface ICloseSingleInstanceRequest extends IGameRequest {
    String getGameType();

}
