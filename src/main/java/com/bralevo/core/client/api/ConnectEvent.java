package com.bralevo.core.client.api;

import com.bralevo.core.messages.api.ResponseMessage;

/**
 * Fired by a connector once its socket is connected.
 */
public class ConnectEvent extends ResponseMessage {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "ConnectEvent";
    }
}
