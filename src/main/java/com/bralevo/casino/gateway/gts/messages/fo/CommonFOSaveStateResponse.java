/*
 * Save-state success response: a DataResponseMessage holding a CommonPojoFOSaveStateResponse under
 * the save-state response ID from MessagesEnumCasino.
 */
package com.bralevo.casino.gateway.gts.messages.fo;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.pojo.response.fo.CommonPojoFOSaveStateResponse;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CommonFOSaveStateResponse extends DataResponseMessage<CommonPojoFOSaveStateResponse> {
	public static final long serialVersionUID = -8936589947610162964L;
	public static final int ID = MessagesEnumCasino.CasinoGtsSaveStateCommonFOResponse.getId();

    public CommonFOSaveStateResponse() {
        super(ID, null);
    }


    /**
     * Hands the payload and the fixed ID to the parent. A null argument gives the same result as
     * the no-argument constructor.
     */
    public CommonFOSaveStateResponse(CommonPojoFOSaveStateResponse saveStateResponse) {
        super(ID, saveStateResponse);
    }

}
