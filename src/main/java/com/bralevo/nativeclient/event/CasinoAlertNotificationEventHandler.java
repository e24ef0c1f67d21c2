/*
 * Callback interface receiving the alert info of a CasinoAlertNotificationEvent when it is
 * dispatched.
 */
package com.bralevo.nativeclient.event;

import com.bralevo.casino.common.types.game.response.CasinoAlertInfo;
import com.bralevo.game.events.Handler;

public interface CasinoAlertNotificationEventHandler extends Handler {

    void onCasinoAlertNotification(CasinoAlertInfo alertInfo);
}
