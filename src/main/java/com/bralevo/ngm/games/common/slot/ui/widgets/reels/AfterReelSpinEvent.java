package com.bralevo.ngm.games.common.slot.ui.widgets.reels;

import com.bralevo.ngm.uicore.events.Event;

/**
 * Fired by a reel when its spin has reached the stop symbol, before the end tilt.
 */
public class AfterReelSpinEvent extends Event {

    public AfterReelSpinEvent(AbstractReel reel) {
        super(reel);
    }

    public AbstractReel getReel() {
        return (AbstractReel) getSource();
    }
}
