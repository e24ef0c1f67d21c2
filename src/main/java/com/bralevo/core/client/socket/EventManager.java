/*
 * Keeps two registries keyed by exact message class: one for lasting handlers and one for
 * disposable handlers that get a single message. Dispatch looks up only the message's runtime
 * class, so a handler registered for a superclass is not called. Lasting handlers run before
 * disposable ones, all on the dispatching thread.
 */
package com.bralevo.core.client.socket;

import com.bralevo.core.client.api.IDisposableEventHandler;
import com.bralevo.core.client.api.IEventHandler;
import com.bralevo.core.client.api.IEventManager;
import com.bralevo.core.messages.api.IMessage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Handlers per message class. A message goes to the handlers registered for its exact class;
 * disposable handlers are removed once they have received one message.
 */
public class EventManager implements IEventManager {

    /**
     * Copy-on-write lists let handlers change during a dispatch; that dispatch keeps the list as
     * it stood when it started.
     */
    private final Map<Class<?>, List<IEventHandler<?>>> persistentHandlers = new ConcurrentHashMap<>();

    private final Map<Class<?>, List<IEventHandler<?>>> disposableHandlers = new ConcurrentHashMap<>();

    @Override
    public <R extends IMessage> void registerEventHandler(IEventHandler<? super R> handler, Class<R> responseClass) {
        Map<Class<?>, List<IEventHandler<?>>> map = handler instanceof IDisposableEventHandler ? disposableHandlers : persistentHandlers;
        // compute makes creating and filling the list atomic per class, so concurrent first
        // registrations both survive; registering a handler twice makes it run twice.
        map.compute(responseClass, (key, list) -> {
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
            }
            list.add(handler);
            return list;
        });
    }

    public <R extends IMessage> void removeEventHandler(IEventHandler<? super R> handler, Class<R> responseClass) {
        List<IEventHandler<?>> list = persistentHandlers.get(responseClass);
        if (list != null) {
            list.remove(handler);
        }
        list = disposableHandlers.get(responseClass);
        if (list != null) {
            list.remove(handler);
        }
    }

    @Override
    public <R extends IMessage> void clearEventHandlers(Class<R> responseClass) {
        persistentHandlers.remove(responseClass);
        disposableHandlers.remove(responseClass);
    }

    @Override
    public <R extends IMessage> void clearEventHandler(Class<R> responseClass, IEventHandler<? super R> handler) {
        removeEventHandler(handler, responseClass);
    }

    @Override
    public <R extends IMessage> void dispatchEvent(R message) {
        dispatch(message, persistentHandlers.get(message.getClass()));
        // Removing the whole list gives each disposable handler exactly this message; handlers
        // registered during the dispatch go into a new list and wait for the next one.
        dispatch(message, disposableHandlers.remove(message.getClass()));
    }

    @SuppressWarnings("unchecked")
    private static <R extends IMessage> void dispatch(R message, List<IEventHandler<?>> handlers) {
        if (handlers != null) {
            for (IEventHandler<?> handler : handlers) {
                ((IEventHandler<R>) handler).onEvent(message);
            }
        }
    }
}
