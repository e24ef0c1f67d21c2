/*
 * Carries a list of colors to an InitTableColorsHandler; dispatch passes the stored list reference
 * itself, so sender and handler share one list.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Event;
import com.bralevo.ui.Color;

import java.util.List;

public class InitTableColorsEvent extends Event<InitTableColorsHandler> {

    /**
     * Not copied, so changes made by the sender after construction are seen by handlers.
     */
    private List<Color> colors;

    public InitTableColorsEvent(List<Color> colors) {
        this.colors = colors;
    }

    @Override
    public Class<InitTableColorsHandler> associatedHandler() {
        return InitTableColorsHandler.class;
    }

    @Override
    protected void dispatch(InitTableColorsHandler handler) {
        handler.initTableColors(colors);
    }

}
