/*
 * Wraps a TermsAndCondsNotificationInfo in a DataResponseMessage under the gateway's
 * terms-and-conditions notification id; the class only carries the info and holds no acceptance
 * state, and its two constructors set either the id alone or the id with the info.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.TermsAndCondsNotificationInfo;

/**
 * New terms and conditions the player must accept before the login completes.
 */
public class UMSGW_UMSTermsAndCondsNotification extends DataResponseMessage<TermsAndCondsNotificationInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSTermsAndCondsNotification.getId();

    public UMSGW_UMSTermsAndCondsNotification() {
        super(ID);
    }

    public UMSGW_UMSTermsAndCondsNotification(final TermsAndCondsNotificationInfo data) {
        super(ID, data);
    }
}
