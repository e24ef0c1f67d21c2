/*
 * Receiver that RegulationEvent dispatches to, with the event as the argument; the event carries
 * no data of its own.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Handler;

/** Hears RegulationEvent. */
public interface RegulationHandler extends Handler {

    void handle(RegulationEvent event);
}
