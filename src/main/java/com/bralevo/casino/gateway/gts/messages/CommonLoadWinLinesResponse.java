/*
 * Success response to a win-lines request, wrapping a CommonEEGLoadWinLinesResponse. Both
 * constructors tag it with the CasinoGtsCommonLoadWinLinesResponse id.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.pojo.response.CommonEEGLoadWinLinesResponse;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Response to an EEG's CommonLoadWinLinesRequest.
 */
public class CommonLoadWinLinesResponse extends DataResponseMessage<CommonEEGLoadWinLinesResponse> {

    public static final long serialVersionUID = 8172157112525051738L;

    public static final int ID = MessagesEnumCasino.CasinoGtsCommonLoadWinLinesResponse.getId();
    
    /**
     * Creates the response with a null payload.
     */
    public CommonLoadWinLinesResponse() {
    	super(ID, null);
    }
    
    public CommonLoadWinLinesResponse(CommonEEGLoadWinLinesResponse data) {
    	super(ID, data);
    }

}
