/*
 * Receiver that SetGameBalanceEvent returns from associatedHandler and calls with the event
 * itself.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Handler;

/** Hears SetGameBalanceEvent. */
public interface SetGameBalanceHandler extends Handler {

    void handle(SetGameBalanceEvent event);
}
