/*
 * Game action request that adds a pick string and a type string to the inherited game title and
 * ID. It is tagged with the GTS common action request ID and read through IActionRequest.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.requests.IActionRequest;

public class CommonActionRequest extends CommonAbstractGtsGameRequest implements IActionRequest {

	public static final long	serialVersionUID	= 1L;

	public static final int ID = MessagesEnumCasino.CasinoGtsCommonActionRequest.getId();

	public String pick;
	public String type;

	public CommonActionRequest() {
		super(ID);
	}

	@Override
	public String getPick() {
		return pick;
	}

	@Override
	public String getType() {
		return type;
	}

	public void setPick(String pick) {
		this.pick = pick;
	}

	public void setType(String type) {
		this.type = type;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		// Prints pick and type, then the inherited gameTitle and gameId fragment inside the same
		// brackets.
		return "BonusActionRequest [pick=" + pick + ", type=" + type + ", " + super.toString() + "]";
	}
}
