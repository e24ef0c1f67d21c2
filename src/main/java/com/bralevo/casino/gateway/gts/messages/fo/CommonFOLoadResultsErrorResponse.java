/*
 * Carries a CommonFOLoadResultsError as the data of a response message whose type ID is the
 * load-results error entry of MessagesEnumCasino.
 */
package com.bralevo.casino.gateway.gts.messages.fo;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.response.fo.CommonFOLoadResultsError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CommonFOLoadResultsErrorResponse extends DataResponseMessage<CommonFOLoadResultsError> {
	public static final long serialVersionUID = -5993168641209548034L;
	/**
	 * Resolved once, when the class is initialised, from the enum entry, so every instance of this
	 * class reports the same ID.
	 */
	public static final int ID = MessagesEnumCasino.CasinoGtsLoadResultsCommonFOErrorResponse.getId();

    public CommonFOLoadResultsErrorResponse() {
        super(ID, null);
    }


    public CommonFOLoadResultsErrorResponse(CommonFOLoadResultsError loadResultsErrorResponse) {
        super(ID, loadResultsErrorResponse);
    }

}
