/*
 * Adds a list of message type strings to the inherited window id.
 */
package com.bralevo.casino.common.types.game.requests;

import java.util.List;

public interface IGetWaitingMessagesRequest extends IGameRequest {

    public List<String> getMessageTypes();

}
