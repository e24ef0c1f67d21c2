/*
 * Wraps a DynamicBalancesInfo as the data of a DataResponseMessage whose type is the
 * dynamic-balances notification id; the no-argument constructor sets only the id and leaves the
 * data to be filled later, while the second sets both at once.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.DynamicBalancesInfo;

/**
 * Dynamic balances the UMS gateway pushes after a balance change.
 */
public class UMSGW_DynamicBalancesNotification extends DataResponseMessage<DynamicBalancesInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSDynamicBalancesNotification.getId();

    public UMSGW_DynamicBalancesNotification() {
        super(ID);
    }

    public UMSGW_DynamicBalancesNotification(final DynamicBalancesInfo data) {
        super(ID, data);
    }
}
