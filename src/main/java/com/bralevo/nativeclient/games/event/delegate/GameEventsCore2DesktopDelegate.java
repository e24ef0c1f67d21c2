/*
 * Routes uicore events to Events.fire exactly as GameEventsCore2Delegate does. It fires directly
 * on a thread whose name contains "GLThread" and otherwise queues through PlayN.invokeLater.
 */
package com.bralevo.nativeclient.games.event.delegate;

import com.bralevo.ngm.uicore.events.Event;
import com.bralevo.ngm.uicore.project.Events;

import playn.core.PlayN;

public class GameEventsCore2DesktopDelegate implements IGameEventsDelegate<Event> {

    public GameEventsCore2DesktopDelegate() {

    }

    @Override
    public void fireEvent(final Event event) {
        if (PlayN.platform() == null) {
            System.err.println("Firing event to game but platform is null: " + event.getClass().getSimpleName());
        } else {
            // The GL thread is recognised by name alone, so any thread whose name contains that
            // text fires synchronously.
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
