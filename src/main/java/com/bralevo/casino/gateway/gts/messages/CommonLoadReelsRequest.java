/*
 * Request message that asks for reel data for a single draw. Its message id comes from the
 * CasinoGtsCommonLoadReelsRequest entry of MessagesEnumCasino, and it adds a draw id to the fields
 * it inherits from CommonAbstractGtsGameRequest.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.requests.ILoadReelsRequest;

public class CommonLoadReelsRequest extends CommonAbstractGtsGameRequest implements ILoadReelsRequest {

	public static final long serialVersionUID = 3125190275650898059L;

	public static final int ID = MessagesEnumCasino.CasinoGtsCommonLoadReelsRequest.getId();
	
	/**
	 * Boxed Long, so a draw id that was never set stays null, and toString then prints it as
	 * "null".
	 */
	public Long drawId;
	
	@Override
	public Long getDrawId() {
		return drawId;
	}

	public void setDrawId(Long drawId) {
		this.drawId = drawId;
	}

	public CommonLoadReelsRequest() {
		super(ID);
	}

	@GwtIncompatible
	@Override
	public String toString() {
		return "LoadReelsRequest [drawId=" + drawId + ", " + super.toString() + "]";
	}

}
