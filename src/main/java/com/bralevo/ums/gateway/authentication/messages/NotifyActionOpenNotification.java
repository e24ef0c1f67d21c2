/*
 * Notification that pushes a NotifyActionOpenInfo to the client as the data of a response message,
 * tagged with the action-open notification id from MessagesEnum.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.notification.NotifyActionOpenInfo;

public class NotifyActionOpenNotification extends DataResponseMessage<NotifyActionOpenInfo> {
	
	private static final long serialVersionUID = 1695633355358599406L;
	
	public static final Integer ID = MessagesEnum.UMSNotifyActionOpenNotification.getId();

    public NotifyActionOpenNotification() {
        super(ID);
    }

    public NotifyActionOpenNotification(NotifyActionOpenInfo info) {
        super(ID, info);
    }

}
