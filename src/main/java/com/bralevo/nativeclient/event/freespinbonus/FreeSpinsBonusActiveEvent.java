/*
 * Carries a constructor-set flag stating whether the free spins bonus is active.
 */
package com.bralevo.nativeclient.event.freespinbonus;

public class FreeSpinsBonusActiveEvent
{
    private boolean isActive;

    public FreeSpinsBonusActiveEvent(boolean isActive)
    {
        this.isActive = isActive;
    }

    public boolean isActive()
    {
        return isActive;
    }
}
