/*
 * Notification that pushes a NotifyActionClosedInfo to the client as the data of a response
 * message, tagged with the action-closed notification id from MessagesEnum.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.notification.NotifyActionClosedInfo;

public class NotifyActionClosedNotification extends DataResponseMessage<NotifyActionClosedInfo> {
	
	private static final long serialVersionUID = -6488336499019789444L;

	public static final Integer ID = MessagesEnum.UMSNotifyActionClosedNotification.getId();

    public NotifyActionClosedNotification() {
        super(ID);
    }

    public NotifyActionClosedNotification(NotifyActionClosedInfo info) {
        super(ID, info);
    }

}
