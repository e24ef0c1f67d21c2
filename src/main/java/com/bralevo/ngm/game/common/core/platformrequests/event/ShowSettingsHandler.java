/*
 * Receiver for ShowSettingsEvent, whose dispatch calls handle with no argument.
 */
package com.bralevo.ngm.game.common.core.platformrequests.event;

import com.bralevo.game.events.Handler;

/** Hears ShowSettingsEvent. */
public interface ShowSettingsHandler extends Handler {

    void handle();
}
