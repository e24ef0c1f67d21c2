/*
 * Adds dialog id and input strings to the inherited window id.
 */
package com.bralevo.casino.common.types.game.requests;

public interface IUKRealityCheckDialogMessageRequest extends IGameRequest {
	String getDialogId();

	String getInput();
}
