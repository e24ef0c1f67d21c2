package com.bralevo.game.widget.slot.reel.events;

import com.bralevo.game.events.Handler;

/**
 * Callback to handle reel bounce back
 */
public interface ReelRollBackHandler extends Handler {
    /**
     * Called when the reel rolled back
     */
    void onRollBack();
}
