/*
 * Message carrying a BonusNotificationInfo payload under the UMSBonusNotification id, built on
 * DataResponseMessage; the info can be passed to the constructor or the payload left unset by the
 * no-argument form.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.BonusNotificationInfo;

public class BonusNotification extends DataResponseMessage<BonusNotificationInfo> {

    private static final long serialVersionUID = 623240759520707196L;

    public static final int ID = MessagesEnum.UMSBonusNotification.getId();

    public BonusNotification(BonusNotificationInfo bonusNotificationInfo) {
        super(ID, bonusNotificationInfo);
    }

    public BonusNotification() {
        super(ID);
    }
}
