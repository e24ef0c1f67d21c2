/*
 * Carries a free spins count as a long; the zero initializer is always replaced by the
 * constructor.
 */
package com.bralevo.nativeclient.event.freespinbonus;

public class FreeSpinsBonusUpdateEvent
{
    private long freeSpinsCount = 0;

    public FreeSpinsBonusUpdateEvent(long freeSpinsCount)
    {
        this.freeSpinsCount = freeSpinsCount;
    }

    public long getFreeSpinsCount()
    {
        return freeSpinsCount;
    }
}
