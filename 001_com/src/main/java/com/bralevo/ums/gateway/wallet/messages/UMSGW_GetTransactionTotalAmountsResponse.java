package com.bralevo.ums.gateway.wallet.messages;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * The player's transaction totals over a period (a GetTransactionTotalAmountsInfo).
 */
public class UMSGW_GetTransactionTotalAmountsResponse extends DataResponseMessage<IInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSGetTransactionTotalAmountsResponse.getId();

    public UMSGW_GetTransactionTotalAmountsResponse() {
        super(ID);
    }

    public UMSGW_GetTransactionTotalAmountsResponse(final IInfo data) {
        super(ID, data);
    }
}
