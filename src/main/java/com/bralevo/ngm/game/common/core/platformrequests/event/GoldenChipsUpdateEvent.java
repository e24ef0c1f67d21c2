package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Event;

import java.util.Map;

/** The platform sends the player's golden chips: chip value to how many of it the player holds. */
public class GoldenChipsUpdateEvent extends Event<GoldenChipsUpdateEvent.Handler> {

    private final Map<Integer, Integer> goldenChips;

    public GoldenChipsUpdateEvent(Map<Integer, Integer> goldenChips) {
        this.goldenChips = goldenChips;
    }

    public Map<Integer, Integer> getGoldenChips() {
        return goldenChips;
    }

    /** Hears GoldenChipsUpdateEvent. */
    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(GoldenChipsUpdateEvent event);
    }

    @Override
    public Class<GoldenChipsUpdateEvent.Handler> associatedHandler() {
        return GoldenChipsUpdateEvent.Handler.class;
    }

    @Override
    protected void dispatch(GoldenChipsUpdateEvent.Handler handler) {
        handler.handle(this);
    }
}
