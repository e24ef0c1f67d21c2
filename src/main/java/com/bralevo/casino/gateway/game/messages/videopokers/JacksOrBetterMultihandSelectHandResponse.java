/*
 * Response tagged with the select-hand response ID that carries a
 * JacksOrBetterMultihandSelectHandInfo result. The no-argument form sends the same ID with a null
 * result.
 */
package com.bralevo.casino.gateway.game.messages.videopokers;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.videopokers.JacksOrBetterMultihandSelectHandInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class JacksOrBetterMultihandSelectHandResponse
		extends DataResponseMessage<JacksOrBetterMultihandSelectHandInfo> {

	public static final long	serialVersionUID	= -44304526694809965L;
	public static final int ID = MessagesEnumCasino.CasinoJacksOrBetterMultihandSelectHandResponse.getId();

	public JacksOrBetterMultihandSelectHandResponse() {
		super(ID, null);
	}

	public JacksOrBetterMultihandSelectHandResponse(JacksOrBetterMultihandSelectHandInfo result) {
		super(ID, result);
	}
}
