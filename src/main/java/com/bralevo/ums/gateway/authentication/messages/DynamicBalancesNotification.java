/*
 * Carries DynamicBalancesInfo as a notification, yet its id is taken from the
 * UMSGetDynamicBalancesResponse entry, so it goes out under the same id as the reply to a dynamic
 * balances request.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.DynamicBalancesInfo;

public class DynamicBalancesNotification extends DataResponseMessage<DynamicBalancesInfo> {

    private static final long serialVersionUID = 623240759520707196L;

    public static final Integer ID = MessagesEnum.UMSGetDynamicBalancesResponse.getId();

    public DynamicBalancesNotification(DynamicBalancesInfo dynamicBalancesInfo) {
        super(ID, dynamicBalancesInfo);
    }

    public DynamicBalancesNotification() {
        super(ID);
    }

}
