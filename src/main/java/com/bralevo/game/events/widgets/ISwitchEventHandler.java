/*
 * Callback that a SwitchEvent calls from its dispatch method through onSwitch.
 */
package com.bralevo.game.events.widgets;

import com.bralevo.game.events.Handler;

public interface ISwitchEventHandler<T> extends Handler {
    void onSwitch(SwitchEvent<T> e);
}
