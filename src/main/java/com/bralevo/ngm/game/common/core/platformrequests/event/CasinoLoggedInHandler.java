/*
 * Receives CasinoLoggedInEvent through its one handle method, called from the event's dispatch.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Handler;

/** Hears CasinoLoggedInEvent. */
public interface CasinoLoggedInHandler extends Handler {

    void handle(CasinoLoggedInEvent event);
}
