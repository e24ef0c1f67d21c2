/*
 * Error response to a win-lines request, holding a CommonLoadWinLinesError as its data. The
 * message id is fixed from CasinoGtsCommonLoadWinLinesErrorResponse for both constructors.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.response.CommonLoadWinLinesError;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Error response to an EEG's CommonLoadWinLinesRequest.
 */
public class CommonLoadWinLinesErrorResponse extends DataResponseMessage<CommonLoadWinLinesError> {

    public static final long serialVersionUID = -9216897458315740751L;

    public static final int ID = MessagesEnumCasino.CasinoGtsCommonLoadWinLinesErrorResponse.getId();
    
    /**
     * Builds the error response with a null payload.
     */
    public CommonLoadWinLinesErrorResponse() {
    	super(ID, null);
    }
    
    public CommonLoadWinLinesErrorResponse(CommonLoadWinLinesError data) {
    	super(ID, data);
    }

}
