/*
 * Finish-spin request made of the inherited game title and ID plus a realMode int. It implements
 * the settle-bets, close-game and open-game request interfaces at once, so one instance can go to
 * code that expects any of the three.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.requests.ICloseGameRequest;
import com.bralevo.casino.common.types.gts.requests.IOpenGameRequest;
import com.bralevo.casino.common.types.gts.requests.ISettleBetsRequest;

public class CommonFinishSpinRequest extends CommonAbstractGtsGameRequest
		implements ISettleBetsRequest, ICloseGameRequest, IOpenGameRequest {

	public static final long	serialVersionUID	= -5042507495884826830L;

	public static final int ID = MessagesEnumCasino.CasinoGtsCommonFinishSpinRequest.getId();

	/**
	 * Primitive int, so it is 0 until setRealMode is called.
	 */
	public int realMode;

	public CommonFinishSpinRequest() {
		super(ID);
	}

	@Override
	public int getRealMode() {
		return realMode;
	}

	/**
	 * Only realMode 0 counts as play for fun: 0 gives true, while 1, or any other non-zero value
	 * such as -1, gives false.
	 */
	public boolean isPlay4Fun() {
		return realMode == 0;
	}

	public void setRealMode(int realMode) {
		this.realMode = realMode;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		return "CommonFinishSpinRequest [realMode=" + realMode + ", " + super.toString() + "]";
	}
}
