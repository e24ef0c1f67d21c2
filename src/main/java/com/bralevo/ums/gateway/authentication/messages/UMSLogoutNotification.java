/*
 * Notification that reports a logout, built on DataResponseMessage with a LogoutNotificationInfo
 * payload and the UMSLogoutNotification id; both constructors pass that id to the superclass, and
 * one also passes the payload.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.LogoutNotificationInfo;

public class UMSLogoutNotification extends DataResponseMessage<LogoutNotificationInfo> {

    private static final long serialVersionUID = -4275126467886872078L;

    public static final Integer ID = MessagesEnum.UMSLogoutNotification.getId();

    public UMSLogoutNotification() {
        super(ID);
    }

    public UMSLogoutNotification(final LogoutNotificationInfo data) {
        super(ID, data);
    }
}
