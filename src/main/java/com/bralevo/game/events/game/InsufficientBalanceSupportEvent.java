/*
 * Carries no data; dispatch calls goToInsufficientBalanceSupport on an
 * InsufficientBalanceSupportHandler, unlike InsufficientBalanceEvent, which passes a bet amount.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Event;

public class InsufficientBalanceSupportEvent extends Event<InsufficientBalanceSupportHandler> {
    @Override
    public Class<InsufficientBalanceSupportHandler> associatedHandler() {
        return InsufficientBalanceSupportHandler.class;
    }

    @Override
    protected void dispatch(InsufficientBalanceSupportHandler handler) {
        handler.goToInsufficientBalanceSupport();
    }
}
