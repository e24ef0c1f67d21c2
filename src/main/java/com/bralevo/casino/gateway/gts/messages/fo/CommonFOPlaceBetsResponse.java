/*
 * Place-bets success response: wraps a CommonPojoFOPlaceBetsResponse in a DataResponseMessage
 * under the place-bets response ID from MessagesEnumCasino.
 */
package com.bralevo.casino.gateway.gts.messages.fo;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.pojo.response.fo.CommonPojoFOPlaceBetsResponse;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CommonFOPlaceBetsResponse   extends DataResponseMessage<CommonPojoFOPlaceBetsResponse> {
	public static final long serialVersionUID = 5827619232835510463L;
	public static final int ID = MessagesEnumCasino.CasinoGtsPlaceBetsCommonFOResponse.getId();

    public CommonFOPlaceBetsResponse() {
        super(ID, null);
    }


    /**
     * The payload is passed straight to the parent together with the fixed ID. No validation
     * happens here.
     */
    public CommonFOPlaceBetsResponse(CommonPojoFOPlaceBetsResponse placeBetsResponse) {
        super(ID, placeBetsResponse);
    }

}
