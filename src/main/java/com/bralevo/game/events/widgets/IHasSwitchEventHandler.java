/*
 * Lets a source accept handlers that are notified when its value of type T switches.
 */
package com.bralevo.game.events.widgets;

import com.bralevo.utils.concurrent.HandlerRegistration;

public interface IHasSwitchEventHandler<T> {
    HandlerRegistration addSwitchHandler(ISwitchEventHandler<T> handler);
}
