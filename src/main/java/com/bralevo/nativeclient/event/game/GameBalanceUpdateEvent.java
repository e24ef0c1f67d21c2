/*
 * Carries a balance amount, set in the constructor and returned unchanged by getBalanceInCents.
 */
package com.bralevo.nativeclient.event.game;

public class GameBalanceUpdateEvent
{
    private long amount = 0;

    public GameBalanceUpdateEvent(long amount)
    {
        this.amount = amount;
    }

    public long getBalanceInCents()
    {
        return amount;
    }
}
