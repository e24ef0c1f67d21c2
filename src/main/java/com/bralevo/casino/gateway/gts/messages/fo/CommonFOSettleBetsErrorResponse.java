/*
 * Error response for settling bets. It carries a CommonFOSettleBetsError as data, with the
 * settle-bets error ID from MessagesEnumCasino.
 */
package com.bralevo.casino.gateway.gts.messages.fo;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.response.fo.CommonFOSettleBetsError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CommonFOSettleBetsErrorResponse extends DataResponseMessage<CommonFOSettleBetsError> {
	public static final long serialVersionUID = -3597947506077349420L;
	public static final int ID = MessagesEnumCasino.CasinoGtsSettleBetsCommonFOErrorResponse.getId();

    /**
     * Builds the message with the ID set and a null error payload.
     */
    public CommonFOSettleBetsErrorResponse() {
        super(ID, null);
    }


    public CommonFOSettleBetsErrorResponse(CommonFOSettleBetsError settleBetsErrorResponse) {
        super(ID, settleBetsErrorResponse);
    }


}
