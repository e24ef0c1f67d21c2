package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * Tells the client that the player's nickname changed (the client reads no field of it).
 */
public class NicknameNotification extends ResponseMessage {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.SystemUserNicknameNotification.getId();

    public NicknameNotification() {
        super(ID);
    }

    @Override
    public String toString() {
        return "NicknameNotification [" + super.toString() + "]";
    }
}
