/*
 * Request to settle the bets of one draw: CommonFOGtsGameRequest plus a nullable drawId, exposed
 * through ISettleBetsRequest.
 */
package com.bralevo.casino.gateway.gts.messages.fo;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.requests.fo.ISettleBetsRequest;

public class CommonFOSettleBetsRequest extends CommonFOGtsGameRequest implements ISettleBetsRequest {
	public static final long serialVersionUID = -1288374540422712985L;
	public static final int ID = MessagesEnumCasino.CasinoGtsSettleBetsCommonFORequest.getId();

	/**
	 * Null until setDrawId is called. Nothing in this class rejects a null value.
	 */
	public Long drawId;

	public CommonFOSettleBetsRequest() {
		super(ID);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.bralevo.casino.common.types.gts.requests.fo.ISettleBetsRequest#
	 * getDrawId()
	 */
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
		// Gives, for example, SettleBetsRequest [drawId=7] with the parent's text appended right
		// after the bracket.
		return "SettleBetsRequest [drawId=" + drawId + "]" + super.toString();
	}
}
