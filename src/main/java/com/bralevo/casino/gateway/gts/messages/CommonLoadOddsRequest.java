/*
 * Load-odds request that names the game only through the inherited title and ID. It adds nothing
 * but its own message ID from the casino enum.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.requests.ILoadOddsRequest;

public class CommonLoadOddsRequest extends CommonAbstractGtsGameRequest implements ILoadOddsRequest {

	public static final long	serialVersionUID	= -7847251128201678466L;

	public static final int ID = MessagesEnumCasino.CasinoGtsCommonLoadOddsRequest.getId();

	public CommonLoadOddsRequest() {
		super(ID);
	}

	@GwtIncompatible
	@Override
	public String toString() {
		// Wraps the parent's fragment in brackets after a fixed label.
		return "LoadOddsRequest [" + super.toString() + "]";
	}
}
