/*
 * Error response to a place-bets request, holding a CommonPlaceBetsError. The message id is fixed
 * from CasinoGtsCommonPlaceBetsErrorResponse.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.response.CommonPlaceBetsError;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Error response to an EEG's CommonPlaceBetsRequest.
 */
public class CommonPlaceBetsErrorResponse extends DataResponseMessage<CommonPlaceBetsError> {

    public static final long serialVersionUID = -8487079310513959818L;

    public static final int ID = MessagesEnumCasino.CasinoGtsCommonPlaceBetsErrorResponse.getId();
    
    /**
     * Builds the response with a null error payload.
     */
    public CommonPlaceBetsErrorResponse() {
    	super(ID, null);
    }
    
    public CommonPlaceBetsErrorResponse(CommonPlaceBetsError data) {
    	super(ID, data);
    }

}
