package com.bralevo.gameplatform.event.regulation;

/**
 * The game's busy state, as the UK regulation waits for it to show a held message.
 */
public class UKGameBusyEvent {

    private final boolean isBusy;

    public UKGameBusyEvent(boolean isBusy) {
        this.isBusy = isBusy;
    }

    public boolean isBusy() {
        return isBusy;
    }
}
