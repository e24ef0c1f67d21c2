package com.bralevo.ngm.uicore.events;

import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes each event to the handlers registered for its class or one of its superclasses.
 */
public class EventBus {

    private final Map<Class<?>, List<Handler<?>>> handlers = new LinkedHashMap<>();

    public <T extends Event> HandlerRegistration addHandler(final Class<T> type, final Handler<T> handler) {
        List<Handler<?>> list = handlers.get(type);
        if (list == null) {
            list = new ArrayList<>();
            handlers.put(type, list);
        }
        list.add(handler);
        return new HandlerRegistration() {
            @Override
            public void removeHandler() {
                List<Handler<?>> l = handlers.get(type);
                if (l != null) {
                    l.remove(handler);
                }
            }
        };
    }

    /** A null event (what a builder gives for a request its core has no event for) reaches no handler. */
    @SuppressWarnings("unchecked")
    public void fireEvent(Event event) {
        for (Class<?> c = event == null ? null : event.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            List<Handler<?>> list = handlers.get(c);
            if (list != null) {
                for (Handler<?> h : new ArrayList<>(list)) {
                    if (event.isConsumed()) {
                        return;
                    }
                    ((Handler<Event>) h).handle(event);
                }
            }
        }
    }

    public boolean hasHandlers() {
        for (List<Handler<?>> l : handlers.values()) {
            if (!l.isEmpty()) return true;
        }
        return false;
    }
}
