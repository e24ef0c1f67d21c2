/*
 * Marker subtype of IGameRequest that declares no accessors of its own.
 */
package com.bralevo.casino.common.types.game.requests;

public interface IRespGamingPanicButtonInUse extends IGameRequest {

}
