/*
 * Adds one boxed Integer value to the inherited window id.
 */
package com.bralevo.casino.common.types.game.requests;

public interface ILogUserPreferencesRequest extends IGameRequest {

	Integer getValue();
}
