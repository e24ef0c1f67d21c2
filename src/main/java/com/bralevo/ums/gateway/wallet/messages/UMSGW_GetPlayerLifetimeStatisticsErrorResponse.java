/*
 * Reports a failed lifetime statistics lookup by wrapping an IError in a data response message
 * under its own fixed id; either constructor can be used, with or without the error payload.
 */
package com.bralevo.ums.gateway.wallet.messages;

import com.bralevo.core.common.types.api.IError;
import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * Failure to get the player's lifetime statistics.
 */
public class UMSGW_GetPlayerLifetimeStatisticsErrorResponse extends DataResponseMessage<IError> {

    private static final long serialVersionUID = 1L;

    /**
     * Distinct from the success response's id, so a receiver can tell failure from data by id
     * alone.
     */
    public static final Integer ID = MessagesEnum.UMSGW_UMS_WALLET_GetPlayerLifetimeStatisticsErrorResponse.getId();

    public UMSGW_GetPlayerLifetimeStatisticsErrorResponse() {
        super(ID);
    }

    public UMSGW_GetPlayerLifetimeStatisticsErrorResponse(final IError data) {
        super(ID, data);
    }
}
