/*
 * Holds a StartMobilePhoneVerificationInfo as the data of a DataResponseMessage under the
 * gateway's id for the start of phone verification; the empty constructor sets only the id, and
 * the one-argument form also stores the info as data.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.StartMobilePhoneVerificationInfo;

/**
 * Answer to a start of mobile phone verification.
 */
public class UMSGW_StartMobilePhoneVerificationResponse extends DataResponseMessage<StartMobilePhoneVerificationInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSStartMobilePhoneVerificationResponse.getId();

    public UMSGW_StartMobilePhoneVerificationResponse() {
        super(ID);
    }

    public UMSGW_StartMobilePhoneVerificationResponse(final StartMobilePhoneVerificationInfo data) {
        super(ID, data);
    }
}
