package com.bralevo.core.client.api;

import com.bralevo.core.messages.api.IMessage;

/**
 * Keeps the handlers registered per message class and hands each dispatched message to the
 * handlers of its class.
 */
public interface IEventManager {

    <R extends IMessage> void registerEventHandler(IEventHandler<? super R> handler, Class<R> responseClass);

    <R extends IMessage> void clearEventHandlers(Class<R> responseClass);

    <R extends IMessage> void clearEventHandler(Class<R> responseClass, IEventHandler<? super R> handler);

    <R extends IMessage> void dispatchEvent(R message);
}
