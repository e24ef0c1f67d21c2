/*
 * Carries a bet amount to an InsufficientBalanceHandler; dispatch passes the long value rather
 * than the event.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Event;

public class InsufficientBalanceEvent extends Event<InsufficientBalanceHandler> {
    /**
     * Mutable: the no-argument constructor leaves it 0 until setBet is called, and dispatch sends
     * whatever value it holds at that moment.
     */
    private long bet;

    public InsufficientBalanceEvent() {
    }

    public InsufficientBalanceEvent(long bet) {
        this.bet = bet;
    }

    public long getBet() {
        return bet;
    }

    public void setBet(long bet) {
        this.bet = bet;
    }

    @Override
    public Class<InsufficientBalanceHandler> associatedHandler() {
        return InsufficientBalanceHandler.class;
    }

    @Override
    protected void dispatch(InsufficientBalanceHandler handler) {
        handler.insufficientBalance(bet);
    }
}
