/*
 * Event fired on the game event bus when a blackjack hand moves its parent widget's vertical
 * origin; it reaches handlers through handShifted.
 */
package com.bralevo.ngm.game.bj.core.events;

import com.bralevo.game.events.Event;
import com.bralevo.ngm.game.bj.core.hands.Hand;

public class HandShiftedEvent extends Event<HandShiftedEvent.Handler> {

    private Hand hand;
    /**
     * Old origin Y minus new origin Y of the hand's parent, as computed in Hand.updateLayout.
     */
    private int offset;

    public HandShiftedEvent(Hand hand, int offset) {
        this.hand = hand;
        this.offset = offset;
    }

    @Override
    public Class<Handler> associatedHandler() {
        return Handler.class;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.handShifted(this);
    }

    public Hand getHand() {
        return hand;
    }

    public int getOffset() {
        return offset;
    }

    public interface Handler extends com.bralevo.game.events.Handler {
        void handShifted(HandShiftedEvent event);
    }
}
