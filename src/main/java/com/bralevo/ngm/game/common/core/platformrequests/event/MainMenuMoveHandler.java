/*
 * Receiver type that MainMenuMoveEvent returns from associatedHandler and calls in dispatch.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Handler;

/** Hears MainMenuMoveEvent. */
public interface MainMenuMoveHandler extends Handler {

    void handle(MainMenuMoveEvent event);
}
