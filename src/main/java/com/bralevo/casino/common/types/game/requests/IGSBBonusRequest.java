/*
 * Adds a Long bonus id, which as a boxed type can be null, unlike a primitive.
 */
package com.bralevo.casino.common.types.game.requests;

public interface IGSBBonusRequest extends IGameRequest {

	Long getBonusId();
}
