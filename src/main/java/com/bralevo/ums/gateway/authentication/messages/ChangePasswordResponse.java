/*
 * Success reply for a password change under the UMSChangePasswordResponse id; there is only a
 * no-argument constructor, and setData is overridden so this message never holds a
 * PasswordChangedInfo payload.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.PasswordChangedInfo;

public class ChangePasswordResponse extends DataResponseMessage<PasswordChangedInfo> {

    private static final long serialVersionUID = -6151196662343204364L;
    
    public static final int ID = MessagesEnum.UMSChangePasswordResponse.getId();

    public ChangePasswordResponse() {
        super(ID);
    }
    
    /**
     * The argument is ignored: even a non-null PasswordChangedInfo reaches the parent as null.
     */
    @Override
    public void setData(PasswordChangedInfo data) {
        super.setData(null); // Do not send the inner data in the response
    }

}
