/*
 * Notification carrying a session token that implements INotification, with a reply-to address and
 * a galaxy message id alongside. Those two fields are marked @UserExclude, and the class has no
 * AbstractCorrelationIdInfo base, so it has no correlation id. toString masks the token and prints
 * the address bytes element by element.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.core.common.types.api.SecurityUtils;
import com.bralevo.gateway.protocols.json.UserExclude;
import com.bralevo.system.common.types.galaxy.INotification;

import java.util.Arrays;

public class LogoutNotificationInfo implements IInfo, INotification {

    public static final long serialVersionUID = -5829930123869083827L;

    public String sessionToken;
    @UserExclude
    public byte[] replyToAddress;
    @UserExclude
    public Long galaxyMessageId;

    public Long getGalaxyMessageId() {
        return galaxyMessageId;
    }

    public byte[] getReplyToAddress() {
        return replyToAddress;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setGalaxyMessageId(Long id) {
        this.galaxyMessageId = id;
    }

    public void setReplyToAddress(byte[] replyToAddress) {
        this.replyToAddress = replyToAddress;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    @Override
    public String toString() {
        return "LogoutNotificationInfo [sessionToken=" + SecurityUtils.getMaskedValue(sessionToken) + ", replyToAddress="
                + Arrays.toString(replyToAddress) + ", galaxyMessageId=" + galaxyMessageId + "]";
    }

    public LogoutNotificationInfo(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public LogoutNotificationInfo() {
    }


}
