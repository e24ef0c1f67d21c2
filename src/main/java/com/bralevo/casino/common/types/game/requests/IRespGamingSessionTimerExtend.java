/*
 * Adds a boxed Integer number of minutes to the inherited window id.
 */
package com.bralevo.casino.common.types.game.requests;

public interface IRespGamingSessionTimerExtend extends IGameRequest {

	Integer getExtendForMinutes();
}
