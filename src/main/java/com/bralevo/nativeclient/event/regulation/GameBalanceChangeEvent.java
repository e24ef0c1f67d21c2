/*
 * Carries one balance change amount in cents; the constructor always replaces the zero default set
 * on the field.
 */
package com.bralevo.nativeclient.event.regulation;

public class GameBalanceChangeEvent {
    private long balanceChangeInCents = 0;

    public GameBalanceChangeEvent(long balance){
        this.balanceChangeInCents = balance;
    }

    public long getBalanceChangeInCents() {
        return balanceChangeInCents;
    }
}
