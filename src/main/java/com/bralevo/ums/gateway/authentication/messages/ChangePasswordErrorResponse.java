/*
 * Error reply for a password change, wrapping a ChangePasswordError under the
 * UMSChangePasswordErrorResponse id; the no-argument constructor leaves the payload unset, the
 * other fills it at creation.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.ChangePasswordError;

public class ChangePasswordErrorResponse extends DataResponseMessage<ChangePasswordError> {

    private static final long serialVersionUID = 1152045669224996900L;

    public static final int ID = MessagesEnum.UMSChangePasswordErrorResponse.getId();

    public ChangePasswordErrorResponse() {
        super(ID);
    }

    public ChangePasswordErrorResponse(ChangePasswordError data) {
        super(ID, data);
    }
}
