/*
 * Wraps the player's lifetime statistics payload in a data response message under a fixed id, with
 * one constructor taking only the id and one also taking the payload.
 */
package com.bralevo.ums.gateway.wallet.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.wallet.response.GetPlayerLifetimeStatisticsInfo;

/**
 * The player's lifetime statistics.
 */
public class UMSGW_GetPlayerLifetimeStatisticsResponse extends DataResponseMessage<GetPlayerLifetimeStatisticsInfo> {

    private static final long serialVersionUID = 1L;

    /**
     * Paired with the lifetime statistics request's id, and kept apart from the error response's
     * id so each reply can be told apart.
     */
    public static final Integer ID = MessagesEnum.UMSGW_UMS_WALLET_GetPlayerLifetimeStatisticsResponse.getId();

    public UMSGW_GetPlayerLifetimeStatisticsResponse() {
        super(ID);
    }

    public UMSGW_GetPlayerLifetimeStatisticsResponse(final GetPlayerLifetimeStatisticsInfo data) {
        super(ID, data);
    }
}
