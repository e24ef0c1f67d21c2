/*
 * Reports a failed transaction totals lookup by wrapping an IError in a data response message
 * under its own fixed message id.
 */
package com.bralevo.ums.gateway.wallet.messages;

import com.bralevo.core.common.types.api.IError;
import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * Failure to get the player's transaction totals.
 */
public class UMSGW_GetTransactionTotalAmountsErrorResponse extends DataResponseMessage<IError> {

    private static final long serialVersionUID = 1L;

    /**
     * Distinct from the success response's id, so a receiver tells failure from data by id alone.
     */
    public static final Integer ID = MessagesEnum.UMSGW_UMSGetTransactionTotalAmountsErrorResponse.getId();

    public UMSGW_GetTransactionTotalAmountsErrorResponse() {
        super(ID);
    }

    public UMSGW_GetTransactionTotalAmountsErrorResponse(final IError data) {
        super(ID, data);
    }
}
