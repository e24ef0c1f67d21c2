/*
 * Successful open-game response: a DataResponseMessage carrying a CommonPojoFOOpenGameResponse,
 * tagged with the open-game response ID from MessagesEnumCasino.
 */
package com.bralevo.casino.gateway.gts.messages.fo;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.pojo.response.fo.CommonPojoFOOpenGameResponse;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CommonFOOpenGameResponse extends DataResponseMessage<CommonPojoFOOpenGameResponse> {
	/**
	 * Changing this value breaks Java deserialization of instances serialized with the old value.
	 */
	public static final long serialVersionUID = -2803866318351245082L;
	public static final int ID = MessagesEnumCasino.CasinoGtsOpenGameCommonFOResponse.getId();

    /**
     * Sets the ID but leaves the payload null.
     */
    public CommonFOOpenGameResponse() {
        super(ID, null);
    }


    public CommonFOOpenGameResponse(CommonPojoFOOpenGameResponse openGameResponse) {
        super(ID, openGameResponse);
    }

}
