/*
 * Declares the same dialog id and input strings as IUKRealityCheckDialogMessageRequest.
 */
package com.bralevo.casino.common.types.game.requests;

public interface IUKRealityCheckResponsibleGamingRequest extends IGameRequest {
	String getDialogId();

	String getInput();
}
