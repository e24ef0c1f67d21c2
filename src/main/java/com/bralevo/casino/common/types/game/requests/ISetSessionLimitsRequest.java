/*
 * Adds an Integer duration limit and a Long loss limit, both boxed types that can be null.
 */
package com.bralevo.casino.common.types.game.requests;

public interface ISetSessionLimitsRequest extends IGameRequest {

	Integer getDurationLimit();

	Long getLossLimit();
}
