/*
 * Response message for load results: a DataResponseMessage whose data is a
 * CommonPojoFOLoadResultsResponse and whose ID comes from the matching MessagesEnumCasino entry.
 */
package com.bralevo.casino.gateway.gts.messages.fo;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.pojo.response.fo.CommonPojoFOLoadResultsResponse;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CommonFOLoadResultsResponse  extends DataResponseMessage<CommonPojoFOLoadResultsResponse> {
	public static final long serialVersionUID = 3120798706454802610L;
	public static final int ID = MessagesEnumCasino.CasinoGtsLoadResultsCommonFOResponse.getId();
	
    /**
     * Builds the message with its ID set and a null payload.
     */
    public CommonFOLoadResultsResponse() {
        super(ID, null);
    }


    public CommonFOLoadResultsResponse(CommonPojoFOLoadResultsResponse loadResultsResponse) {
        super(ID, loadResultsResponse);
    }

}
