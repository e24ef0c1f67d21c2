/*
 * Receives only the fatal flag of a GameErrorNotificationEvent.
 */
package com.bralevo.nativeclient.event;

import com.bralevo.game.events.Handler;

public interface GameErrorNotificationHandler extends Handler {

    void onError(boolean isFatal);
}
