package com.bralevo.core.client.keepalive.proxy.api;

import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;
import com.bralevo.gateway.api.messages.ClientPingMessage;
import com.bralevo.gateway.api.messages.ServerPingMessage;
import com.bralevo.gateway.api.messages.ServerPongMessage;

/**
 * Keeps the gateway connection alive: answers the server's ping and pings the server.
 */
@ResolverTypes(messages = {ServerPingMessage.class, ServerPongMessage.class, ClientPingMessage.class})
public interface IKeepAliveService extends IService {

    /** Answers a {@link ServerPingMessage}. */
    @RequestPOJO(ServerPongMessage.class)
    void pong();

    /** Pings the server. */
    @RequestPOJO(ClientPingMessage.class)
    void ping();
}
