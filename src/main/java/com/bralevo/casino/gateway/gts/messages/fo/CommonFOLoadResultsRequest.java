/*
 * Request for the results of one draw. It adds a nullable drawId to the CommonFOGtsGameRequest
 * base and exposes it through ILoadResultsRequest.
 */
package com.bralevo.casino.gateway.gts.messages.fo;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.requests.fo.ILoadResultsRequest;

public class CommonFOLoadResultsRequest extends CommonFOGtsGameRequest implements ILoadResultsRequest {
	public static final long serialVersionUID = -6742999355403444362L;
	public static final int ID = MessagesEnumCasino.CasinoGtsLoadResultsCommonFORequest.getId();

	/**
	 * Boxed Long, so null means no draw has been set.
	 */
	public Long drawId;

	public CommonFOLoadResultsRequest() {
		super(ID);
	}

	@Override
	public Long getDrawId() {
		return drawId;
	}

	public void setDrawId(Long drawId) {
		this.drawId = drawId;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		// Yields, for example, LoadResultsRequest [drawId=42] followed directly by the parent's
		// text with no separator. A null drawId prints as drawId=null.
		return "LoadResultsRequest [drawId=" + drawId + "]" + super.toString();
	}
}
