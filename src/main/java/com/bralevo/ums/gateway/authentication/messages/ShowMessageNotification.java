/*
 * Notification that pushes a ShowMessageNotificationInfo to the client as response data, tagged
 * with the UMSShowMessage id from MessagesEnum.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.ShowMessageNotificationInfo;

public class ShowMessageNotification extends DataResponseMessage<ShowMessageNotificationInfo> {

	private static final long serialVersionUID = -2930819532603371888L;

	public static final int ID = MessagesEnum.UMSShowMessage.getId();

    public ShowMessageNotification() {
        super(ID);
    }

    public ShowMessageNotification(ShowMessageNotificationInfo data) {
        super(ID, data);
    }
}
