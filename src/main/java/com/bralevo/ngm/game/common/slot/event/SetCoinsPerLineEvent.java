package com.bralevo.ngm.game.common.slot.event;

import com.bralevo.game.events.Event;

/** Asks the engine to change the coins per line; refused when the balance does not cover the bet. A silent request reports no insufficient balance. */
public class SetCoinsPerLineEvent extends Event<SetCoinsPerLineEvent.Handler> {

    private final int coinsPerLine;
    private final boolean silentMode;

    public SetCoinsPerLineEvent(int coinsPerLine) {
        this(coinsPerLine, false);
    }

    public SetCoinsPerLineEvent(int coinsPerLine, boolean silentMode) {
        this.coinsPerLine = coinsPerLine;
        this.silentMode = silentMode;
    }

    public int getCoinsPerLine() {
        return coinsPerLine;
    }

    public boolean isSilentMode() {
        return silentMode;
    }

    /** Hears SetCoinsPerLineEvent. */
    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(SetCoinsPerLineEvent event);
    }

    @Override
    public Class<SetCoinsPerLineEvent.Handler> associatedHandler() {
        return SetCoinsPerLineEvent.Handler.class;
    }

    @Override
    protected void dispatch(SetCoinsPerLineEvent.Handler handler) {
        handler.handle(this);
    }
}
