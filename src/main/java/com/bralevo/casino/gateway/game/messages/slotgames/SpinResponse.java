/*
 * Wraps a SpinInfo result in a response tagged with the casino spin response ID, with null data
 * from the no-argument constructor.
 */
package com.bralevo.casino.gateway.game.messages.slotgames;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.SpinInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class SpinResponse extends DataResponseMessage<SpinInfo>
{
	public static final long serialVersionUID = -1362156026980854832L;
	/**
	 * Boxed Integer fixed from the enum at class load and shared by every instance.
	 */
	public final static Integer ID = MessagesEnumCasino.CasinoSpinResponse.getId();

	public SpinResponse()
	{
		super(ID, null);
	}

	public SpinResponse(SpinInfo data)
	{
		super(ID, data);
	}

}
