package com.bralevo.ngm.games.common.slot.ui.widgets;

import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.widget.parents.MultistatePanel;
import com.bralevo.utils.concurrent.Handler;

/**
 * A round button with a look per state ("regular", "autoplay", "free_spins"). It takes taps, and a
 * click hides it: the round it starts takes its place (the scene hides it only on automatic starts).
 */
public class RoundButton extends MultistatePanel {

    public RoundButton() {
        setInteractive(true);
        addEventHandler(ClickEvent.class, new Handler<ClickEvent>() {
            @Override
            public void handle(ClickEvent event) {
                setVisible(false);
            }
        });
    }
}
