/*
 * Wraps a PickBonusInfo payload in a response tagged with the casino pick-bonus response ID, with
 * null data when built by the no-argument constructor.
 */
package com.bralevo.casino.gateway.game.messages.slotgames;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.PickBonusInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class PickBonusResponse extends DataResponseMessage<PickBonusInfo>
{
	public static final long serialVersionUID = 288621975970707504L;
	/**
	 * Held as a boxed Integer, unlike the int IDs of the error responses, and read from the enum
	 * at class load.
	 */
	public final static Integer ID = MessagesEnumCasino.CasinoPickBonusResponse.getId();

	public PickBonusResponse()
	{
		super(ID, null);
	}

	public PickBonusResponse(PickBonusInfo data)
	{
		super(ID, data);
	}
}
