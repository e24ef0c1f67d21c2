package com.bralevo.core.client.api;

import com.bralevo.core.messages.api.ResponseMessage;

/**
 * Fired by a connector when its connection is closed.
 */
public class DisconnectEvent extends ResponseMessage {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "DisconnectEvent";
    }
}
