/*
 * Error response for opening a game. It carries a CommonFOOpenGameError as its data under the
 * open-game error ID from MessagesEnumCasino.
 */
package com.bralevo.casino.gateway.gts.messages.fo;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.response.fo.CommonFOOpenGameError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CommonFOOpenGameErrorResponse extends DataResponseMessage<CommonFOOpenGameError> {
	public static final long serialVersionUID = -3913238070802239311L;
	public static final int ID = MessagesEnumCasino.CasinoGtsOpenGameCommonFOErrorResponse.getId();

    public CommonFOOpenGameErrorResponse() {
        super(ID, null);
    }


    /**
     * The error object is handed to the parent as is. Passing null gives the same result as the
     * no-argument constructor.
     */
    public CommonFOOpenGameErrorResponse(CommonFOOpenGameError openGameErrorResponse) {
        super(ID, openGameErrorResponse);
    }

}
