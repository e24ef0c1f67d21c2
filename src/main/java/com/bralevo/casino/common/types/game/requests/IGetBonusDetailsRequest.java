/*
 * Adds a string remote bonus id to IGameRequest's inherited window id.
 */
package com.bralevo.casino.common.types.game.requests;

public interface IGetBonusDetailsRequest extends IGameRequest {

	String getRemoteBonusId();
}
