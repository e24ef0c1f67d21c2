/*
 * Event carrying a CasinoAlertInfo; associatedHandler names the handler class a bus such as
 * LobbyEventBus looks up, and dispatch passes the stored info to onCasinoAlertNotification.
 */
package com.bralevo.nativeclient.event;

import com.bralevo.casino.common.types.game.response.CasinoAlertInfo;

public class CasinoAlertNotificationEvent extends LobbyEvent<CasinoAlertNotificationEventHandler> {
    private final CasinoAlertInfo alertInfo;

    public CasinoAlertNotificationEvent(CasinoAlertInfo info) {
        alertInfo = info;
    }

    @Override
    public void dispatch(CasinoAlertNotificationEventHandler handler) {
        handler.onCasinoAlertNotification(alertInfo);
    }

    @Override
    public Class<CasinoAlertNotificationEventHandler> associatedHandler() {
        return CasinoAlertNotificationEventHandler.class;
    }
}
