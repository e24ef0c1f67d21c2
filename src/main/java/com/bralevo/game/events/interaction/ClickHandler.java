/*
 * Callback run by ClickEvent dispatch; onClick receives no event data.
 */
package com.bralevo.game.events.interaction;

import com.bralevo.game.events.Handler;

public interface ClickHandler extends Handler {
    void onClick();
}
