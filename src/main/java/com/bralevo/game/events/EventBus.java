/*
 * Contract for a bus that routes each event to the handlers registered under its handler interface
 * class, and reports whether any handlers are registered.
 */
package com.bralevo.game.events;

import com.bralevo.utils.concurrent.HandlerRegistration;

public interface EventBus {
    <H extends Handler> void fireEvent(Event<H> event);

    <H extends Handler> HandlerRegistration addHandler(Class<H> type,
            H handler);

    boolean hasHandlers();
}
