/*
 * Success reply for a forgotten username request under the UMSForgotUsernameResponse id; only the
 * no-argument constructor exists, and setData is overridden so no ForgotUsernameInfo is ever held.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.ForgotUsernameInfo;

public class ForgotUsernameResponse extends DataResponseMessage<ForgotUsernameInfo> {

    private static final long serialVersionUID = -967816924168180138L;
    
    public static final int ID = MessagesEnum.UMSForgotUsernameResponse.getId();

    public ForgotUsernameResponse() {
        super(ID);
    }

    /**
     * The argument is ignored; the parent's setData always receives null.
     */
    @Override
    public void setData(ForgotUsernameInfo data) {
        super.setData(null); // Do not send the inner data in the response
    }
    
}
