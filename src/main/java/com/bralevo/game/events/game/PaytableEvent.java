/*
 * Deprecated event with no data; dispatch calls showPayTable on a PaytableHandler.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Event;

@Deprecated
public class PaytableEvent extends Event<PaytableHandler> {

    @Override
    public Class<PaytableHandler> associatedHandler() {
        return PaytableHandler.class;
    }

    @Override
    protected void dispatch(PaytableHandler handler) {
        handler.showPayTable();
    }
}
