/*
 * Wraps a PopupInfo payload in a response tagged with the casino popup response ID, with null data
 * when the no-argument constructor is used.
 */
package com.bralevo.casino.gateway.game.messages.slotgames;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.PopupInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class PopupResponse extends DataResponseMessage<PopupInfo>
{
	public static final long serialVersionUID = -6778560906545132832L;
	/**
	 * Shared by all instances, and fixed from the enum entry when the class loads.
	 */
	public final static Integer ID = MessagesEnumCasino.CasinoPopupResponse.getId();

	public PopupResponse()
	{
		super(ID, null);
	}

	public PopupResponse(PopupInfo data)
	{
		super(ID, data);
	}
}
