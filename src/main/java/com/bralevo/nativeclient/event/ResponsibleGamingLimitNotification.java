/*
 * Lobby event that holds a responsible gaming limit payload and, on dispatch, hands it to the
 * handler type named by associatedHandler.
 */
package com.bralevo.nativeclient.event;

import com.bralevo.casino.common.types.game.notification.RespGamingLimitInfo;

// notification info for show/update Responsible Gaming limit info
public class ResponsibleGamingLimitNotification extends LobbyEvent<ResponsibleGamingLimitNotificationHandler>
{
    private RespGamingLimitInfo data;

    public ResponsibleGamingLimitNotification(RespGamingLimitInfo data)
    {
        this.data = data;
    }

    @Override
    public Class<ResponsibleGamingLimitNotificationHandler> associatedHandler()
    {
        return ResponsibleGamingLimitNotificationHandler.class;
    }

    @Override
    public void dispatch(ResponsibleGamingLimitNotificationHandler handler)
    {
        // Whatever was given to the constructor, null included, is passed on as is.
        handler.onEvent(data);
    }
}
