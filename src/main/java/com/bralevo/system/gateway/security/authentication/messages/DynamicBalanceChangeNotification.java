/*
 * Wraps a DynamicBalanceChangeInfo as the data of a response message whose id comes from
 * MessagesEnum.
 */
package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.system.common.types.api.security.authentication.DynamicBalanceChangeInfo;
import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * A change of one of the player's balances (cash or free spins).
 */
public class DynamicBalanceChangeNotification extends DataResponseMessage<DynamicBalanceChangeInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.CasinoDynamicBalanceChangeNotification.getId();

    /**
     * Passes null as the data, so the payload is empty until it is filled in later.
     */
    public DynamicBalanceChangeNotification() {
        super(ID, null);
    }

    public DynamicBalanceChangeNotification(DynamicBalanceChangeInfo data) {
        super(ID, data);
    }
}
