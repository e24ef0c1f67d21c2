/*
 * Response message for close-game data under the casino enum ID. Its only constructor passes a
 * null payload, so it carries no close-game data at construction.
 */
package com.bralevo.casino.gateway.gts.messages.fo;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.pojo.response.fo.CommonPojoFOCloseGameResponse;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CommonFOCloseGameResponse extends DataResponseMessage<CommonPojoFOCloseGameResponse> {

	public static final long serialVersionUID = 4927336942992417642L;
	
	public static final int ID = MessagesEnumCasino.CasinoGtsCloseGameCommonFOResponse.getId();
	
	public CommonFOCloseGameResponse() {
		super(ID, null);
	}
}
