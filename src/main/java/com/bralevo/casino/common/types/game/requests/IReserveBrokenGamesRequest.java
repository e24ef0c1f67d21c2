/*
 * Exposes one broken game string and does not extend IGameRequest.
 */
package com.bralevo.casino.common.types.game.requests;

public interface IReserveBrokenGamesRequest {
    String  getBrokenGameString();
}
