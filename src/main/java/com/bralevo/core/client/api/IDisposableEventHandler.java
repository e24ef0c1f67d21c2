package com.bralevo.core.client.api;

/**
 * An event handler that is removed after it has received one event.
 */
public interface IDisposableEventHandler<T> extends IEventHandler<T> {
}
