/*
 * Wraps a StartMobilePhoneVerificationError in a DataResponseMessage tagged with the gateway's id
 * for a failed start of phone verification; the static ID comes from MessagesEnum, the empty
 * constructor passes it alone, and the other passes it with the error.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.StartMobilePhoneVerificationError;

/**
 * Failure of a start of mobile phone verification.
 */
public class UMSGW_StartMobilePhoneVerificationErrorResponse extends DataResponseMessage<StartMobilePhoneVerificationError> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSStartMobilePhoneVerificationErrorResponse.getId();

    public UMSGW_StartMobilePhoneVerificationErrorResponse() {
        super(ID);
    }

    public UMSGW_StartMobilePhoneVerificationErrorResponse(final StartMobilePhoneVerificationError data) {
        super(ID, data);
    }
}
