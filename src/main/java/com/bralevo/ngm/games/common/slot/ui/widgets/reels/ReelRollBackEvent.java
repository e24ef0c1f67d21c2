package com.bralevo.ngm.games.common.slot.ui.widgets.reels;

import com.bralevo.ngm.uicore.events.Event;

/**
 * Fired by a reel when it has overshot its stop symbol and is about to roll back onto it.
 */
public class ReelRollBackEvent extends Event {

    private static final ReelRollBackEvent INSTANCE = new ReelRollBackEvent();

    public static ReelRollBackEvent getInstance() {
        return INSTANCE;
    }
}
