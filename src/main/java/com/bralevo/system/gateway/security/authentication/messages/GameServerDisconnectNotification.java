package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * Tells the client that the game server it was logged in to went away.
 */
public class GameServerDisconnectNotification extends ResponseMessage {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.SystemGameServerDisconnectNotification.getId();

    public GameServerDisconnectNotification() {
        super(ID);
    }

    @Override
    public String toString() {
        return "GameServerDisconnectNotification [" + super.toString() + "]";
    }
}
