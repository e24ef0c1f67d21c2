/*
 * Carries a close Runnable from the sender; it is never run here, only handed to receivers via
 * getCloseRunnable.
 */
package com.bralevo.nativeclient.event.advisor;

/**
 * Back From Advisor
 */
public class BackButtonPressedAdvisorEvent
{
    private Runnable mCloseRunnable;

    public BackButtonPressedAdvisorEvent(Runnable closeRunnable)
    {
        mCloseRunnable = closeRunnable;
    }

    public Runnable getCloseRunnable()
    {
        return mCloseRunnable;
    }
}
