/*
 * Carries a VerifyMobilePhoneInfo as the data of a DataResponseMessage under the gateway's
 * phone-verification answer id; this class reads no status itself, and its constructors set either
 * the id alone or the id with the info.
 */
package com.bralevo.ums.gateway.registration.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.registration.response.VerifyMobilePhoneInfo;

/**
 * Answer to a mobile phone verification; its status is "success" when the code matched.
 */
public class UMSGW_VerifyMobilePhoneResponse extends DataResponseMessage<VerifyMobilePhoneInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSVerifyMobilePhoneResponse.getId();

    public UMSGW_VerifyMobilePhoneResponse() {
        super(ID);
    }

    public UMSGW_VerifyMobilePhoneResponse(final VerifyMobilePhoneInfo data) {
        super(ID, data);
    }
}
