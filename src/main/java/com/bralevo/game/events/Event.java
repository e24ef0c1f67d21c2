/*
 * Base for typed events: each event names the handler interface it is fired to, and calls that
 * handler's method when dispatched.
 */
package com.bralevo.game.events;

import com.bralevo.utils.reflection.Reflection;

public abstract class Event<H extends Handler> {
    public abstract Class<H> associatedHandler();

    protected abstract void dispatch(H handler);

    @Override
    public String toString() {
        return Reflection.simpleName(getClass());
    }
}
