/*
 * Combines a game type string and a boxed Long request id with the window id.
 */
package com.bralevo.casino.common.types.game.requests;

public interface IExtendedGameAdvisorRequest extends IGameRequest {

	String getGameType();

	Long getRequestId();
}
