/*
 * Adds a bonus id held as a String, unlike the Long in IGSBBonusRequest.
 */
package com.bralevo.casino.common.types.game.requests;

public interface IGetGoldenChipConfigurationRequest extends IGameRequest {

	String getBonusId();
}
