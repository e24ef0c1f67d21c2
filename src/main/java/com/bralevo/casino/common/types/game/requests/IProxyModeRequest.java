/*
 * Adds a mode string to the window id that comes from IGameRequest.
 */
package com.bralevo.casino.common.types.game.requests;

public interface IProxyModeRequest extends IGameRequest {

	String getMode();
}
