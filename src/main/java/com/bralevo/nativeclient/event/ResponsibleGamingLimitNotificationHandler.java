/*
 * Handler contract that ResponsibleGamingLimitNotification calls, passing its stored limit payload
 * to onEvent.
 */
package com.bralevo.nativeclient.event;

import com.bralevo.casino.common.types.game.notification.RespGamingLimitInfo;
import com.bralevo.game.events.Handler;

public interface ResponsibleGamingLimitNotificationHandler extends Handler
{
    void onEvent(RespGamingLimitInfo info);
}
