/*
 * Handler interface for visibility changes, called with the event that carries the new state.
 */
package com.bralevo.game.events;

import com.bralevo.game.events.activity.VisibilityChangeEvent;

public interface VisibilityChange extends Handler {

    void onVisibilityChange(VisibilityChangeEvent event);

}
