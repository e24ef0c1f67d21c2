/*
 * Response tagged with the GTS load-reels error ID that carries a CommonLoadReelsError, or a null
 * payload when built with no argument.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.response.CommonLoadReelsError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CommonLoadReelsErrorResponse extends DataResponseMessage<CommonLoadReelsError> {

	public static final long	serialVersionUID	= -2813326637109603882L;

	public static final int ID = MessagesEnumCasino.CasinoGtsCommonLoadReelsErrorResponse.getId();

	public CommonLoadReelsErrorResponse() {
		super(ID, null);
	}

	public CommonLoadReelsErrorResponse(CommonLoadReelsError error) {
		super(ID, error);
	}
}
