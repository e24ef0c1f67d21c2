/*
 * Wraps the player's transaction totals payload in a data response message under a fixed id, with
 * or without the payload at construction.
 */
package com.bralevo.ums.gateway.wallet.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.wallet.response.GetTransactionTotalAmountsInfo;

/**
 * The player's transaction totals over a period.
 */
public class UMSGW_GetTransactionTotalAmountsResponse extends DataResponseMessage<GetTransactionTotalAmountsInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSGetTransactionTotalAmountsResponse.getId();

    public UMSGW_GetTransactionTotalAmountsResponse() {
        super(ID);
    }

    public UMSGW_GetTransactionTotalAmountsResponse(final GetTransactionTotalAmountsInfo data) {
        super(ID, data);
    }
}
