/*
 * Notification that carries a TermsAndCondsNotificationInfo payload under the
 * UMSTermsAndConditionsNotification id, built on DataResponseMessage; it can be built empty or
 * with the info, and both paths hand the id to the superclass.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.TermsAndCondsNotificationInfo;

public class UMSTermsAndCondsNotification extends DataResponseMessage<TermsAndCondsNotificationInfo> {

    private static final long serialVersionUID = 3035502029133257969L;

    public static final Integer ID = MessagesEnum.UMSTermsAndConditionsNotification.getId();

    public UMSTermsAndCondsNotification() {
        super(ID);
    }

    public UMSTermsAndCondsNotification(final TermsAndCondsNotificationInfo value) {
        super(ID, value);
    }

}
