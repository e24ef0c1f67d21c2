/*
 * Pairs a game short name with a username, plus the inherited window id.
 */
package com.bralevo.casino.common.types.game.requests;

public interface IClearBrokenGamesRequest extends IGameRequest {
    String getGameShortName();

    String getUsername();
}
