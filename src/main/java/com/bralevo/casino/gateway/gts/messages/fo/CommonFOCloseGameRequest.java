/*
 * Close-game request built on the shared game request base, which supplies the game title and game
 * ID. This class adds only its casino enum message ID.
 */
package com.bralevo.casino.gateway.gts.messages.fo;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.requests.fo.ICloseGameRequest;

public class CommonFOCloseGameRequest extends CommonFOGtsGameRequest implements ICloseGameRequest {

	public static final long serialVersionUID = -7783929660342298538L;
	
	public static final int ID = MessagesEnumCasino.CasinoGtsCloseGameCommonFORequest.getId();
	
	public CommonFOCloseGameRequest() {
		super(ID);
	}

	@Override
	@GwtIncompatible
	public String toString() {
		// The base text supplies gameTitle and gameId inside the brackets.
		return "CloseGameRequest [" + super.toString() + "]";
	}
}
