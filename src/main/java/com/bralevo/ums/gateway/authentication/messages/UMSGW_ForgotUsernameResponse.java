/*
 * Carries a ForgotUsernameInfo as the data of a DataResponseMessage tagged with the gateway's
 * forgot-username answer id; the empty constructor leaves the data to the base class, while the
 * one-argument form passes the info along with the id.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.ForgotUsernameInfo;

/**
 * Answer of the UMS gateway to a forgot-username request.
 */
public class UMSGW_ForgotUsernameResponse extends DataResponseMessage<ForgotUsernameInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSForgotUsernameResponse.getId();

    public UMSGW_ForgotUsernameResponse() {
        super(ID);
    }

    public UMSGW_ForgotUsernameResponse(final ForgotUsernameInfo data) {
        super(ID, data);
    }
}
