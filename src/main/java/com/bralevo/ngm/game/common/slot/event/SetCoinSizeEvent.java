package com.bralevo.ngm.game.common.slot.event;

import com.bralevo.game.events.Event;

/** Asks the engine to change the coin size; refused when the balance does not cover the bet. A silent request reports no insufficient balance. */
public class SetCoinSizeEvent extends Event<SetCoinSizeEvent.Handler> {

    private final int coinSize;
    private final boolean silentMode;

    public SetCoinSizeEvent(int coinSize) {
        this(coinSize, false);
    }

    public SetCoinSizeEvent(int coinSize, boolean silentMode) {
        this.coinSize = coinSize;
        this.silentMode = silentMode;
    }

    public int getCoinSize() {
        return coinSize;
    }

    public boolean isSilentMode() {
        return silentMode;
    }

    /** Hears SetCoinSizeEvent. */
    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(SetCoinSizeEvent event);
    }

    @Override
    public Class<SetCoinSizeEvent.Handler> associatedHandler() {
        return SetCoinSizeEvent.Handler.class;
    }

    @Override
    protected void dispatch(SetCoinSizeEvent.Handler handler) {
        handler.handle(this);
    }
}
