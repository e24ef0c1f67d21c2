/*
 * Wraps a StartBonusGameInfo payload in a response tagged with the casino start-bonus-game
 * response ID, with null data from the no-argument constructor.
 */
package com.bralevo.casino.gateway.game.messages.slotgames;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.StartBonusGameInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class StartBonusGameResponse extends DataResponseMessage<StartBonusGameInfo>
{
	public static final long serialVersionUID = 5735155187278313587L;
	/**
	 * Boxed Integer read from the enum at class load and shared by every instance.
	 */
	public final static Integer ID = MessagesEnumCasino.CasinoStartBonusGameResponse.getId();

	public StartBonusGameResponse()
	{
		super(ID, null);
	}

	public StartBonusGameResponse(StartBonusGameInfo data)
	{
		super(ID, data);
	}
}
