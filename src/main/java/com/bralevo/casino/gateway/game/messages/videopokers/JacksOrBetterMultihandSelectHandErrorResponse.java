/*
 * Carries a JacksOrBetterMultihandSelectHandError as the payload of a response tagged with the
 * select-hand error ID. Both constructors use that ID, so the class fixes the message kind and
 * only the payload varies.
 */
package com.bralevo.casino.gateway.game.messages.videopokers;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.videopokers.JacksOrBetterMultihandSelectHandError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class JacksOrBetterMultihandSelectHandErrorResponse
		extends DataResponseMessage<JacksOrBetterMultihandSelectHandError> {

	public static final long	serialVersionUID	= 4636781937219187392L;
	public static final int ID = MessagesEnumCasino.CasinoJacksOrBetterMultihandSelectHandErrorResponse.getId();

	public JacksOrBetterMultihandSelectHandErrorResponse() {
		super(ID, null);
	}

	public JacksOrBetterMultihandSelectHandErrorResponse(JacksOrBetterMultihandSelectHandError data) {
		super(ID, data);
	}

}
