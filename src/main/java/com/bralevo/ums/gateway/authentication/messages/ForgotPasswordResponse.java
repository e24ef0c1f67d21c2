/*
 * Success reply for a forgotten password request under the UMSForgotPasswordResponse id; only the
 * no-argument constructor exists, and setData is overridden so no ForgotPasswordInfo is ever held.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.ForgotPasswordInfo;

public class ForgotPasswordResponse extends DataResponseMessage<ForgotPasswordInfo> {

    private static final long serialVersionUID = -967816924168180137L;
    
    public static final int ID = MessagesEnum.UMSForgotPasswordResponse.getId();

    public ForgotPasswordResponse() {
        super(ID);
    }
    
    /**
     * Any ForgotPasswordInfo passed here is dropped; the parent always receives null.
     */
    @Override
    public void setData(ForgotPasswordInfo data) {
        super.setData(null); // Do not send the inner data in the response
    }
}
