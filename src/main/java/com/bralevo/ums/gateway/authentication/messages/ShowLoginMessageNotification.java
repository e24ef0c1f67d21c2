/*
 * Notification that pushes a ShowLoginMessageNotificationInfo to the client as response data,
 * tagged with the UMSShowLoginMessage id from MessagesEnum.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.ShowLoginMessageNotificationInfo;

public class ShowLoginMessageNotification
		extends
			DataResponseMessage<ShowLoginMessageNotificationInfo> {

	private static final long serialVersionUID = -2930819532603371822L;

	public static final int ID = MessagesEnum.UMSShowLoginMessage.getId();

    public ShowLoginMessageNotification() {
        super(ID);
    }

    public ShowLoginMessageNotification(ShowLoginMessageNotificationInfo data) {
        super(ID, data);
    }
}
