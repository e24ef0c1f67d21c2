/*
 * Response tagged with the GTS close-game error ID. It carries a CommonCloseGameError payload, or
 * null when built with no argument.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.response.CommonCloseGameError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CommonCloseGameErrorResponse extends
		DataResponseMessage<CommonCloseGameError> {

	public static final long	serialVersionUID	= 1L;

	public static final int ID = MessagesEnumCasino.CasinoGtsCommonCloseGameErrorResponse.getId();

	public CommonCloseGameErrorResponse() {
		super(ID, null);
	}

	public CommonCloseGameErrorResponse(CommonCloseGameError error) {
		super(ID, error);
	}
}
