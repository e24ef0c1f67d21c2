package com.bralevo.core.client.api;

import com.bralevo.core.messages.api.IMessage;

/**
 * The client's side of the gateway: services to send requests, handlers for what comes back.
 */
public interface INetworkManager {

    void connect();

    void disconnect();

    <T extends IService> T getServiceImplementation(Class<T> serviceClass);

    <T extends IMessage> void registerEventHandler(IEventHandler<? super T> handler, Class<T> responseClass);

    <T extends IMessage> void clearMessageHandlers(Class<T> responseClass);

    boolean isOffline();

    void setOffline(boolean offline);

    void setOfflineServer(IOfflineServer offlineServer);
}
