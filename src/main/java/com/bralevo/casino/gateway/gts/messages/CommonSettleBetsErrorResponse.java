/*
 * Error response to a settle-bets request, holding a CommonSettleBetsError. The message id is
 * fixed from CasinoGtsCommonSettleBetsErrorResponse.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.response.CommonSettleBetsError;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Error response to a CommonSettleBetsRequest.
 */
public class CommonSettleBetsErrorResponse extends DataResponseMessage<CommonSettleBetsError> {

    public static final long serialVersionUID = 3177531618165070839L;

    public static final int ID = MessagesEnumCasino.CasinoGtsCommonSettleBetsErrorResponse.getId();

    /**
     * Creates the error response with a null payload.
     */
    public CommonSettleBetsErrorResponse() {
    	super(ID, null);
    }
    
    public CommonSettleBetsErrorResponse(CommonSettleBetsError data) {
    	super(ID, data);
    }
}
