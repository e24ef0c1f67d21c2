/*
 * Wraps the changed balances payload in the same data response message type the replies use, under
 * its own fixed id, so it travels like any response that carries data.
 */
package com.bralevo.ums.gateway.wallet.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.wallet.notification.NotifyBalanceChangeInfo;

/**
 * Balances that changed, pushed by the UMS gateway.
 */
public class UMSGW_NotifyBalanceChangeNotification extends DataResponseMessage<NotifyBalanceChangeInfo> {

    private static final long serialVersionUID = 1L;

    /**
     * Read once from the shared message enum at class load; every instance of this notification
     * carries it.
     */
    public static final Integer ID = MessagesEnum.UMSGW_UMS_WALLET_NotifyBalanceChangeNotification.getId();

    public UMSGW_NotifyBalanceChangeNotification() {
        super(ID);
    }

    public UMSGW_NotifyBalanceChangeNotification(final NotifyBalanceChangeInfo data) {
        super(ID, data);
    }
}
