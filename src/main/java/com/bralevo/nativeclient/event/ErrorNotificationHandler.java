/*
 * Receives an event's error info together with whether the error was marked fatal.
 */
package com.bralevo.nativeclient.event;

import com.bralevo.casino.common.types.game.notification.ErrorNotificationInfo;
import com.bralevo.game.events.Handler;

public interface ErrorNotificationHandler extends Handler {

    void onError(ErrorNotificationInfo info, boolean isFatal);
}
