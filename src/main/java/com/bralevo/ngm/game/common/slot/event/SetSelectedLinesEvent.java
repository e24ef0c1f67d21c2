package com.bralevo.ngm.game.common.slot.event;

import com.bralevo.game.events.Event;

/** Asks the engine to change the number of played lines; refused when the balance does not cover the bet. A silent request reports no insufficient balance. */
public class SetSelectedLinesEvent extends Event<SetSelectedLinesEvent.Handler> {

    private final int selectedLines;
    private final boolean silentMode;

    public SetSelectedLinesEvent(int selectedLines) {
        this(selectedLines, false);
    }

    public SetSelectedLinesEvent(int selectedLines, boolean silentMode) {
        this.selectedLines = selectedLines;
        this.silentMode = silentMode;
    }

    public int getSelectedLines() {
        return selectedLines;
    }

    public boolean isSilentMode() {
        return silentMode;
    }

    /** Hears SetSelectedLinesEvent. */
    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(SetSelectedLinesEvent event);
    }

    @Override
    public Class<SetSelectedLinesEvent.Handler> associatedHandler() {
        return SetSelectedLinesEvent.Handler.class;
    }

    @Override
    protected void dispatch(SetSelectedLinesEvent.Handler handler) {
        handler.handle(this);
    }
}
