/*
 * Adds a game type and a second window id, separate from the inherited getWindowId.
 */
package com.bralevo.casino.common.types.game.requests;

public interface IKillGameWindowSession extends IGameRequest {

    public String getGameType();

    public String getGameWindowId();

}
