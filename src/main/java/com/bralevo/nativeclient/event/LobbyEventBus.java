/*
 * Keeps handlers in lists keyed by the handler interface class. fireEvent looks up the list for
 * the event's associatedHandler and calls the event's dispatch for each entry. addHandler returns
 * a registration that removes the handler from that same list.
 */
package com.bralevo.nativeclient.event;

import com.bralevo.game.events.Event;
import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.Handler;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.reflection.Reflection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LobbyEventBus implements EventBus {
    
    private static String TRACEKEY = "eventbus";
    private final Map<Class<?>, List<?>> handlers = new HashMap<Class<?>, List<?>>();
    
    @Override
    public <H extends Handler> void fireEvent(Event<H> event) {
        // The casts are unchecked: when handlers exist, an event that is not a LobbyEvent causes a
        // ClassCastException at dispatch.
        Collection<? extends H> hdls = (Collection<? extends H>) handlers.get(event.associatedHandler());
        if (hdls == null) {
            if (Logger.isTraceable(TRACEKEY)) Logger.trace(TRACEKEY, event.toString() + " was fired, but no handlers found");
        } else {
            // Iterates a copy, so handlers may add or remove registrations during dispatch without
            // disturbing this loop.
            List<H> eventHandlers = new ArrayList<H>(hdls); 
            for (final H eventHandler : eventHandlers) {
                ((LobbyEvent<H>) event).dispatch(eventHandler);
                if (Logger.isTraceable(TRACEKEY)) Logger.trace(TRACEKEY, event.toString() + " was dispatched to handler inside " + Reflection.simpleName(eventHandler.getClass()));
            }
        }
    }
    
    @Override
    public <H extends Handler> HandlerRegistration addHandler(
        Class<H> type,
        final H handler) {
        List<H> hdls = (List<H>) handlers.get(type);
        if (hdls == null) {
            hdls = new ArrayList<H>();
            handlers.put(type, hdls);
        }
        // Duplicates are kept, so a handler added twice receives each event twice.
        hdls.add(handler);
        if (Logger.isTraceable(TRACEKEY)) Logger.trace(TRACEKEY, "Handler added " + Reflection.simpleName(type));
        final List<H> hdlEntry = hdls;
        return new HandlerRegistration() {
            @Override
            public void removeHandler() {
                hdlEntry.remove(handler);
                if (Logger.isTraceable(TRACEKEY)) Logger.trace(TRACEKEY, "Handler removed " + Reflection.simpleName(handler.getClass()));
            }
            
        };
    }

	/**
	 * Removes one occurrence from the first list that contains the handler and stops there, so any
	 * other types it is registered under keep it.
	 */
	public void removeHandler(Handler handler) {
		for (List<?> list : handlers.values()) {
			if (list.contains(handler)) {
				list.remove(handler);
				break;
			}
		}
	}
    
    /**
     * Emptied lists stay in the map, so this stays true after every handler has been removed.
     */
    @Override
    public boolean hasHandlers() {
        return !handlers.isEmpty();
    }
    
}
