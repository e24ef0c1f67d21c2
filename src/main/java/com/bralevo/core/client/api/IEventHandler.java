package com.bralevo.core.client.api;

/**
 * Receives the messages (and connection events) of the class it is registered for.
 */
public interface IEventHandler<T> {

    void onEvent(T event);
}
