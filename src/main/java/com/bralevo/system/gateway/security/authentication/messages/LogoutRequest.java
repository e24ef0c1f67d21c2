/*
 * Logout request carrying one int reason code under the SystemLogoutRequest id.
 */
package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * Logs the player out of the system; answered by LogoutNotification.
 */
public class LogoutRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.SystemLogoutRequest.getId();

    /**
     * A primitive int, so a request whose reason is never set sends 0, which cannot be told apart
     * from an explicit 0.
     */
    public int reason;

    public LogoutRequest() {
        super(ID);
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "LogoutRequest [reason=" + reason + ", " + super.toString() + "]";
    }
}
