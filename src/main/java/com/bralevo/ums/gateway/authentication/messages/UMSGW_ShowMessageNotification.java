/*
 * Puts a ShowMessageNotificationInfo into a DataResponseMessage under the gateway's show-message
 * notification id; the static ID is read from MessagesEnum once, and both constructors pass it on,
 * with the info passed only by the second.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.ShowMessageNotificationInfo;

/**
 * A message to show to the player, pushed by the UMS gateway.
 */
public class UMSGW_ShowMessageNotification extends DataResponseMessage<ShowMessageNotificationInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSShowMessageNotification.getId();

    public UMSGW_ShowMessageNotification() {
        super(ID);
    }

    public UMSGW_ShowMessageNotification(final ShowMessageNotificationInfo data) {
        super(ID, data);
    }
}
