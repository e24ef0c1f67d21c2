/*
 * Delivers game events to the GameContext event bus on the PlayN GL thread, routing them the same
 * way as the uicore delegates. Events fire directly on a "GLThread"-named thread and otherwise go
 * through PlayN.invokeLater. Before a platform exists they are dropped with a note on stderr.
 */
package com.bralevo.nativeclient.games.event.delegate;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.Event;
import com.bralevo.game.events.Handler;

import playn.core.PlayN;

public class GameEventsDelegate implements IGameEventsDelegate<Event<? extends Handler>> {

    public GameEventsDelegate() {
    }

    @Override
    public void fireEvent(final Event<? extends Handler> event) {
        if (PlayN.platform() == null) {
            System.err.println("Firing event to game but platform is null" + event.getClass().getSimpleName());
        } else {
            if (Thread.currentThread().getName().contains("GLThread"))
                fireEventToBus(event);
            else
                PlayN.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        fireEventToBus(event);
                    }
                });
        }
    }

    private void fireEventToBus(Event<? extends Handler> event) {
        // Checked at delivery time, inside the queued runnable when the event was queued. A
        // context registered after fireEvent but before the run still gets the event.
        if (GameContext.isRegistered()) {
            GameContext.eventBus().fireEvent(event);
            System.err.println("Firing event to game " + event.getClass().getSimpleName());
        } else {
            System.err.println("Firing event to game but context is not registered" + event.getClass().getSimpleName());
        }
    }
}
