/*
 * Delivers uicore events to Events.fire on the PlayN GL thread. A caller whose thread name
 * contains "GLThread" fires at once, and any other thread queues the event with PlayN.invokeLater.
 */
package com.bralevo.nativeclient.games.event.delegate;

import com.bralevo.ngm.uicore.events.Event;
import com.bralevo.ngm.uicore.project.Events;

import playn.core.PlayN;

public class GameEventsCore2Delegate implements IGameEventsDelegate<Event> {

    public GameEventsCore2Delegate() {

    }

    @Override
    public void fireEvent(final Event event) {
        // Before PlayN has a platform the event is dropped, and only its class name is printed to
        // stderr.
        if (PlayN.platform() == null) {
            System.err.println("Firing event to game but platform is null: " + event.getClass().getSimpleName());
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

    private void fireEventToBus(Event event) {
        Events.fire(event);
    }
}
