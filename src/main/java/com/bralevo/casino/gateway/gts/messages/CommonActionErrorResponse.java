/*
 * Response tagged with the GTS common action error ID whose payload is a CommonActionError. The
 * no-argument constructor sends the same ID with a null payload.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.response.CommonActionError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CommonActionErrorResponse extends
		DataResponseMessage<CommonActionError> {

	public static final long	serialVersionUID	= -4602855681981774717L;

	public static final int ID = MessagesEnumCasino.CasinoGtsCommonActionErrorResponse.getId();

	public CommonActionErrorResponse() {
		super(ID, null);
	}

	public CommonActionErrorResponse(CommonActionError error) {
		super(ID, error);
	}
}
