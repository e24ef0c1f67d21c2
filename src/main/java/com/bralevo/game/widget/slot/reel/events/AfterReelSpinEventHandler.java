package com.bralevo.game.widget.slot.reel.events;

import com.bralevo.game.events.Handler;

/**
 * Handler of the AfterReelSpinEvent
 */
public interface AfterReelSpinEventHandler extends Handler {
    /**
     * Invoked in the end of reel spin
     * @param event AfterReelSpinEvent instance
     */
    void onAfterReelSpinEvent(AfterReelSpinEvent event);
}
