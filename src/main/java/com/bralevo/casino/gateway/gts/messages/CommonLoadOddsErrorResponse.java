/*
 * Response tagged with the GTS load-odds error ID whose payload is a CommonLoadOddsError, or null
 * when built with no argument.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.response.CommonLoadOddsError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CommonLoadOddsErrorResponse extends
		DataResponseMessage<CommonLoadOddsError> {

	public static final long	serialVersionUID	= 8259784505512942883L;

	public static final int ID = MessagesEnumCasino.CasinoGtsCommonLoadOddsErrorResponse.getId();

	public CommonLoadOddsErrorResponse() {
		super(ID, null);
	}

	public CommonLoadOddsErrorResponse(CommonLoadOddsError error) {
		super(ID, error);
	}
}
