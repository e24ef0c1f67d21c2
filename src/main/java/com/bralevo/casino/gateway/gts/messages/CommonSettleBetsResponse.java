/*
 * Success response to a settle-bets request, carrying a CommonEEGSettleBetsResponse. Both
 * constructors tag it with the CasinoGtsCommonSettleBetsResponse id.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.pojo.response.CommonEEGSettleBetsResponse;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Response to an EEG's CommonSettleBetsRequest.
 */
public class CommonSettleBetsResponse extends DataResponseMessage<CommonEEGSettleBetsResponse> {

    public static final long serialVersionUID = 8093421272515744159L;

    public static final int ID = MessagesEnumCasino.CasinoGtsCommonSettleBetsResponse.getId();

    /**
     * Leaves the payload null.
     */
    public CommonSettleBetsResponse() {
    	super(ID, null);
    }
    
    public CommonSettleBetsResponse(CommonEEGSettleBetsResponse data) {
    	super(ID, data);
    }
}
