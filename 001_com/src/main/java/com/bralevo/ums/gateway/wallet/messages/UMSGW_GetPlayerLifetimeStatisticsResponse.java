package com.bralevo.ums.gateway.wallet.messages;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * The player's lifetime statistics (a GetPlayerLifetimeStatisticsInfo).
 */
public class UMSGW_GetPlayerLifetimeStatisticsResponse extends DataResponseMessage<IInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMS_WALLET_GetPlayerLifetimeStatisticsResponse.getId();

    public UMSGW_GetPlayerLifetimeStatisticsResponse() {
        super(ID);
    }

    public UMSGW_GetPlayerLifetimeStatisticsResponse(final IInfo data) {
        super(ID, data);
    }
}
