/*
 * Holds one balance amount, fixed at construction, and passes the whole event to
 * SetGameBalanceHandler.handle.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;

/** The platform sets the balance the game shows. */
public class SetGameBalanceEvent extends Event<SetGameBalanceHandler> {

    /**
     * Typed as Number, so any numeric subtype may arrive; the constructor stores it unchecked,
     * null included.
     */
    private final Number amount;

    public SetGameBalanceEvent(Number amount) {
        this.amount = amount;
    }

    public Number getAmount() {
        return amount;
    }

    @Override
    public Class<SetGameBalanceHandler> associatedHandler() {
        return SetGameBalanceHandler.class;
    }

    @Override
    protected void dispatch(SetGameBalanceHandler handler) {
        handler.handle(this);
    }
}
