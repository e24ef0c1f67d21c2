/*
 * Event carrying new screen dimensions, which dispatch passes as two ints to
 * ResizeScreenHandler.resizeScreen rather than passing the event.
 */
package com.bralevo.game.events.activity;

import com.bralevo.game.events.Event;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

public class ResizeScreenEvent extends Event<ResizeScreenHandler> {

    private int newWidth;
    private int newHeight;

    /**
     * One logger lookup per event instance.
     */
    private Log log = Logger.getLogger(ResizeScreenEvent.class);

    public ResizeScreenEvent(int newWidth, int newHeight) {
        this.newWidth = newWidth;
        this.newHeight = newHeight;

        // Logs at construction, not at dispatch, so an event that is built but never fired is
        // still logged, with the dimensions given to the constructor.
        log.info("Resize screen event was fired with " + newWidth + "x" + newHeight);
    }

    @Override
    public Class<ResizeScreenHandler> associatedHandler() {
        return ResizeScreenHandler.class;
    }

    @Override
    protected void dispatch(ResizeScreenHandler handler) {
        // Reads the fields at dispatch time, so setter changes made before firing are what
        // handlers receive.
        handler.resizeScreen(newWidth, newHeight);
    }

    public int getNewWidth() {
        return newWidth;
    }

    public void setNewWidth(int newWidth) {
        this.newWidth = newWidth;
    }

    public int getNewHeight() {
        return newHeight;
    }

    public void setNewHeight(int newHeight) {
        this.newHeight = newHeight;
    }

}
