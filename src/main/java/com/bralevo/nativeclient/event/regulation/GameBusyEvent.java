/*
 * Carries one busy flag that is final and is set only by the constructor.
 */
package com.bralevo.nativeclient.event.regulation;

public class GameBusyEvent {

    private final boolean isBusy;

    public GameBusyEvent(boolean isBusy) {
        this.isBusy = isBusy;
    }

    public boolean isBusy() {
        return isBusy;
    }
}
