/*
 * Wraps a VerifyMobilePhoneError in a DataResponseMessage tagged with the gateway's
 * phone-verification error id; each constructor passes the static ID to the base class, and only
 * the second also passes the error.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.VerifyMobilePhoneError;

/**
 * Failure of a mobile phone verification.
 */
public class UMSGW_VerifyMobilePhoneErrorResponse extends DataResponseMessage<VerifyMobilePhoneError> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSVerifyMobilePhoneErrorResponse.getId();

    public UMSGW_VerifyMobilePhoneErrorResponse() {
        super(ID);
    }

    public UMSGW_VerifyMobilePhoneErrorResponse(final VerifyMobilePhoneError data) {
        super(ID, data);
    }
}
