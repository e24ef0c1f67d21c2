package com.bralevo.core.client.api;

import com.bralevo.core.messages.api.ITypeResolver;
import com.bralevo.core.messages.api.RequestMessage;

/**
 * One connection to the gateway: writes requests, and fires what it receives (and its connection
 * events) through its event manager.
 */
public interface IConnector {

    enum State {
        CONNECTED,
        DISCONNECTED
    }

    void connect();

    void disconnect();

    <T extends RequestMessage> void write(T message);

    IEventManager getEventManager();

    ITypeResolver getResolver();

    /**
     * @deprecated clients follow the connection through its events.
     */
    @Deprecated
    State getState();
}
