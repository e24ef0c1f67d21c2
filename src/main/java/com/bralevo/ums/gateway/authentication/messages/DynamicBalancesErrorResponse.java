/*
 * Error reply for a dynamic balances query, wrapping a DynamicBalancesError under the
 * UMSGetDynamicBalancesErrorResponse id; the payload is set either at construction or later.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.DynamicBalancesError;

public class DynamicBalancesErrorResponse extends DataResponseMessage<DynamicBalancesError> {

    private static final long serialVersionUID = 1152045669224996901L;

    public static final int ID = MessagesEnum.UMSGetDynamicBalancesErrorResponse.getId();

    public DynamicBalancesErrorResponse() {
        super(ID);
    }

    public DynamicBalancesErrorResponse(DynamicBalancesError data) {
        super(ID, data);
    }
}
