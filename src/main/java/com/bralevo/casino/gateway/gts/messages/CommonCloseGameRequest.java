/*
 * Close-game request with no fields of its own: the game title and ID come from
 * CommonAbstractGtsGameRequest and the message ID from the casino enum.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.requests.ICloseGameRequest;

public class CommonCloseGameRequest extends CommonAbstractGtsGameRequest
		implements ICloseGameRequest {

	public static final long	serialVersionUID	= -6431695484072803823L;

	public static final int ID = MessagesEnumCasino.CasinoGtsCommonCloseGameRequest.getId();

	public CommonCloseGameRequest() {
		super(ID);
	}

	@GwtIncompatible
	@Override
	public String toString() {
		// Wraps the parent's fragment in brackets after a fixed label.
		return "CloseGameRequest [" + super.toString() + "]";
	}
}
