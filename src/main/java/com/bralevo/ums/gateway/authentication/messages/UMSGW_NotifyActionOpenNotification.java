/*
 * Carries a NotifyActionOpenInfo as the data of a DataResponseMessage tagged with the gateway's
 * action-open notification id, resolved once from MessagesEnum into the static ID; the
 * one-argument constructor sets the id and the info together, the empty one the id alone.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.notification.NotifyActionOpenInfo;

/**
 * An action or notification for the player, pushed by the UMS gateway.
 */
public class UMSGW_NotifyActionOpenNotification extends DataResponseMessage<NotifyActionOpenInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSNotifyActionOpenNotification.getId();

    public UMSGW_NotifyActionOpenNotification() {
        super(ID);
    }

    public UMSGW_NotifyActionOpenNotification(final NotifyActionOpenInfo data) {
        super(ID, data);
    }
}
