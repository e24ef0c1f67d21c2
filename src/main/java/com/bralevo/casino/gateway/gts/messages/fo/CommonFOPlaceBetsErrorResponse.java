/*
 * Error response for placing bets. The CommonFOPlaceBetsError becomes the message data, and the ID
 * is the place-bets error entry of MessagesEnumCasino.
 */
package com.bralevo.casino.gateway.gts.messages.fo;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.response.fo.CommonFOPlaceBetsError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CommonFOPlaceBetsErrorResponse extends DataResponseMessage<CommonFOPlaceBetsError> {
	public static final long serialVersionUID = -7436314507361061008L;
	public static final int ID = MessagesEnumCasino.CasinoGtsPlaceBetsCommonFOErrorResponse.getId();

    /**
     * Builds the error message without any error data attached.
     */
    public CommonFOPlaceBetsErrorResponse() {
        super(ID, null);
    }


    public CommonFOPlaceBetsErrorResponse(CommonFOPlaceBetsError placeBetsErrorResponse) {
        super(ID, placeBetsErrorResponse);
    }

}
