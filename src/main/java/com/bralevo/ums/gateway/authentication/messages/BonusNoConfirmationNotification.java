/*
 * Message carrying a BonusNoConfirmationNotificationInfo payload under the
 * UMSBonusNoConfirmationNotification id; it reuses DataResponseMessage like the replies in this
 * package, with one constructor that takes the info and one that leaves the payload unset.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.BonusNoConfirmationNotificationInfo;

public class BonusNoConfirmationNotification extends DataResponseMessage<BonusNoConfirmationNotificationInfo> {

    private static final long serialVersionUID = -2531832295543200371L;

    public static final int ID = MessagesEnum.UMSBonusNoConfirmationNotification.getId();

    public BonusNoConfirmationNotification(BonusNoConfirmationNotificationInfo bonusNoConfirmationNotificationInfo) {
        super(ID, bonusNoConfirmationNotificationInfo);
    }

    public BonusNoConfirmationNotification() {
        super(ID);
    }
}
