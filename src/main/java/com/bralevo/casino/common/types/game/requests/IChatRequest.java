/*
 * Adds a chat message string to the window id inherited from IGameRequest.
 */
package com.bralevo.casino.common.types.game.requests;

public interface IChatRequest extends IGameRequest {

    String getChatMessage();
}
