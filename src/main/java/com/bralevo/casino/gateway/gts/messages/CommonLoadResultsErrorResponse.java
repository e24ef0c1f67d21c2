/*
 * Error response to a load-results request, carrying a CommonLoadResultsError payload. Every
 * instance is tagged with the CasinoGtsCommonLoadResultsErrorResponse id, whichever constructor
 * builds it.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.response.CommonLoadResultsError;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Error response to an EEG's CommonLoadResultsRequest.
 */
public class CommonLoadResultsErrorResponse extends DataResponseMessage<CommonLoadResultsError> {

    public static final long serialVersionUID = 5325877310199946032L;

    public static final int ID = MessagesEnumCasino.CasinoGtsCommonLoadResultsErrorResponse.getId();

    /**
     * Leaves the error payload null.
     */
    public CommonLoadResultsErrorResponse() {
    	super(ID, null);
    }

    public CommonLoadResultsErrorResponse(CommonLoadResultsError data) {
    	super(ID, data);
    }
}
