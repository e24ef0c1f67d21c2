/*
 * Event bus that keeps, per instance, a map from handler interface class to a list of handlers.
 * addHandler appends a handler to the list for its class and returns a registration that later
 * removes it from that same list. fireEvent finds the list through the event's associatedHandler()
 * and calls dispatch on each entry in registration order. Every bus also puts its map into a
 * static weak map, so that clearAllHandlers can empty all live buses and toString can total
 * handlers across them; trace lines are written only when the "eventbus" key is traceable.
 */
package com.bralevo.game.events;

import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.events.interaction.PressHandler;
import com.bralevo.game.events.interaction.ReleaseHandler;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.reflection.Reflection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class SimpleEventBus implements EventBus {
    private static final String TRACEKEY = "eventbus";
    /**
     * Holds the map of every live bus, for clearAllHandlers and the totals in toString.
     * An entry goes away once its bus is no longer referenced.
     */
    private static final Map<SimpleEventBus, Map<Class<? extends Handler>, List<? extends Handler>>> HANDLERS = new WeakHashMap<SimpleEventBus, Map<Class<? extends Handler>, List<? extends Handler>>>();
    /**
     * Per-bus registry; the list stored under Class<H> only ever receives H instances from
     * addHandler, which is what keeps the unchecked casts below consistent.
     */
    private final Map<Class<? extends Handler>, List<? extends Handler>> handlers;

    public SimpleEventBus() {
        handlers = new HashMap<Class<? extends Handler>, List<? extends Handler>>();
        // Registers the same map object globally, so clearing through HANDLERS empties this bus's
        // live registry.
        HANDLERS.put(this, handlers);
    }

    /**
     * Empties every live bus's map; registrations issued earlier keep their now-detached lists, so
     * their removeHandler no longer affects lists created afterwards.
     */
    public static void clearAllHandlers() {
        for (Map<Class<? extends Handler>, List<? extends Handler>> map : HANDLERS.values()) {
            map.clear();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <H extends Handler> void fireEvent(Event<H> event) {
        // Lookup is by exact class, so a handler registered under a superinterface is not reached
        // by an event that names a subinterface.
        List<H> hdls = (List<H>) handlers.get(event.associatedHandler());
        if (hdls == null) {
            if (Logger.isTraceable(TRACEKEY)) {
                Logger.trace(TRACEKEY, event.toString() + " was fired, but no handlers found");
            }
        } else {
            // Iterate over a copy so handlers may unregister during dispatch
            ArrayList<H> eventHandlers = new ArrayList<H>(hdls);
            for (H eventHandler : eventHandlers) {
                event.dispatch(eventHandler);
                if (Logger.isTraceable(TRACEKEY)) {
                    Logger.trace(TRACEKEY, event.toString() + " was dispatched to handler inside " + Reflection.simpleName(eventHandler.getClass()));
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <H extends Handler> HandlerRegistration addHandler(
            final Class<H> type, final H handler) {
        List<H> hdls = (List<H>) handlers.get(type);
        // First handler for a type creates its list; later ones append to it with no duplicate
        // check, so adding the same handler twice dispatches it twice.
        if (hdls == null) {
            hdls = new ArrayList<H>();
            handlers.put(type, hdls);
        }
        hdls.add(handler);
        if (Logger.isTraceable(TRACEKEY)) {
            Logger.trace(TRACEKEY, "Handler added " + Reflection.simpleName(type));
        }
        // The registration captures the list itself rather than the map key, so removal always
        // targets the list this handler was added to.
        final List<H> hdlEntry = hdls;
        return new HandlerRegistration() {

            @Override
            public void removeHandler() {
                // List.remove drops only the first equal entry, so a handler added twice needs two
                // removals.
                hdlEntry.remove(handler);
                if (Logger.isTraceable(TRACEKEY)) {
                    Logger.trace(TRACEKEY, "Handler removed " + Reflection.simpleName(handler.getClass()));
                }
            }
        };
    }

    public boolean hasPresskHandlers() {
        // True once any handler of this type was added, even if all have since been removed,
        // because removal leaves the empty list in the map.
        return handlers.get(PressHandler.class) != null;
    }

    public boolean hasReleasekHandlers() {
        return handlers.get(ReleaseHandler.class) != null;
    }

    public boolean hasClickHandlers() {
        return handlers.get(ClickHandler.class) != null;
    }

    @Override
    public boolean hasHandlers() {
        // Counts types, not handlers: a type whose handlers were all removed still keeps this true
        // until clearAllHandlers runs.
        return !handlers.isEmpty();
    }
    
    
    @Override
    public String toString() {
        // Sums list sizes over every live bus; e.g. this bus with 2 press and 1 click handler and
        // another bus with 4 gives amount 3 and total 7.
        int totalAmount = 0;
        for (Map<Class<? extends Handler>, List<? extends Handler>> map : HANDLERS.values()) {
            int mapSize = 0;
            for (List<? extends Handler> handlersList : map.values()) {
                mapSize+=handlersList.size();
            }
            totalAmount+=mapSize;
        }
        int amount = 0;
        for (List<? extends Handler> handlersList : handlers.values()) {
            amount+=handlersList.size();
        }
        return "Amount of handlers keeping into Event Bus is = "+amount+"\n Total amount="+totalAmount;
    }
}
