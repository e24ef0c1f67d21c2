/*
 * Same shape as the back-button event: holds a close Runnable that receivers fetch; the event
 * itself never runs it.
 */
package com.bralevo.nativeclient.event.advisor;

/**
 * Log out from advisor
 */
public class LogOutEvent
{
    private Runnable mCloseRunnable;

    public LogOutEvent(Runnable closeRunnable)
    {
        mCloseRunnable = closeRunnable;
    }

    public Runnable getCloseRunnable()
    {
        return mCloseRunnable;
    }
}
