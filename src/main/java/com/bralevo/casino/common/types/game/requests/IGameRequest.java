/*
 * Base request type, and every subinterface that extends it inherits this window id accessor.
 */
package com.bralevo.casino.common.types.game.requests;

public interface IGameRequest {

	String getWindowId();

}
