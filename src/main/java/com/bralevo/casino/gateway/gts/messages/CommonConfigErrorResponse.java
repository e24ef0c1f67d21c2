/*
 * Response tagged with the GTS config error ID. It carries a CommonConfigError, or a null payload
 * from the no-argument constructor.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.response.CommonConfigError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CommonConfigErrorResponse extends
		DataResponseMessage<CommonConfigError> {

	public static final long	serialVersionUID	= -414007117286385353L;

	public static final int ID = MessagesEnumCasino.CasinoGtsCommonConfigErrorResponse.getId();

	public CommonConfigErrorResponse() {
		super(ID, null);
	}

	public CommonConfigErrorResponse(CommonConfigError error) {
		super(ID, error);
	}
}
