/*
 * Packs a NotifyActionClosedInfo into a DataResponseMessage under the gateway's action-closed
 * notification id; both constructors pass the static ID to the base class, and only the second
 * also passes the info, so a message built empty carries whatever data the base class defaults to.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.notification.NotifyActionClosedInfo;

/**
 * An action (dialog, popup) closed, pushed by the UMS gateway.
 */
public class UMSGW_NotifyActionClosedNotification extends DataResponseMessage<NotifyActionClosedInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSNotifyActionClosedNotification.getId();

    public UMSGW_NotifyActionClosedNotification() {
        super(ID);
    }

    public UMSGW_NotifyActionClosedNotification(final NotifyActionClosedInfo data) {
        super(ID, data);
    }
}
