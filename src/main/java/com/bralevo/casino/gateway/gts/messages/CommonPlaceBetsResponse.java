/*
 * Success response to a place-bets request, carrying a CommonEEGPlaceBetsResponse. Both
 * constructors tag it with the CasinoGtsCommonPlaceBetsResponse id.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.pojo.response.CommonEEGPlaceBetsResponse;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Response to an EEG's CommonPlaceBetsRequest.
 */
public class CommonPlaceBetsResponse extends DataResponseMessage<CommonEEGPlaceBetsResponse> {

    public static final long serialVersionUID = -8487079310513959818L;

    public static final int ID = MessagesEnumCasino.CasinoGtsCommonPlaceBetsResponse.getId();
    
    /**
     * Creates the response with a null payload.
     */
    public CommonPlaceBetsResponse() {
    	super(ID, null);
    }
    
    public CommonPlaceBetsResponse(CommonEEGPlaceBetsResponse data) {
    	super(ID, data);
    }

}
