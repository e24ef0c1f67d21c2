package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * Tells the client that the player is logged out of the system.
 */
public class LogoutNotification extends ResponseMessage {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.SystemLogoutNotification.getId();

    public LogoutNotification() {
        super(ID);
    }

    @Override
    public String toString() {
        return "LogoutNotification [" + super.toString() + "]";
    }
}
