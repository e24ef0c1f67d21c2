/*
 * Finish-spin request on the shared game request base, adding a real-mode int, ssVer and a draw
 * ID. It implements the settle-bets, close-game and open-game request interfaces, so it can be
 * passed wherever any of those types is expected.
 */
package com.bralevo.casino.gateway.gts.messages.fo;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.requests.fo.ICloseGameRequest;
import com.bralevo.casino.common.types.gts.requests.fo.IOpenGameRequest;
import com.bralevo.casino.common.types.gts.requests.fo.ISettleBetsRequest;

import lombok.Getter;
import lombok.Setter;

public class CommonFOFinishSpinRequest extends CommonFOGtsGameRequest implements ISettleBetsRequest, ICloseGameRequest, IOpenGameRequest {

	public static final long serialVersionUID = -4435057201931037883L;

	public static final int ID = MessagesEnumCasino.CasinoGtsFinishSpinCommonFORequest.getId();

	@Getter @Setter
	public int realMode;

	@Getter @Setter
	public Long ssVer;

	@Getter @Setter
	public Long drawId;
	
	public CommonFOFinishSpinRequest() {
		super(ID);
	}

	/**
	 * realMode 0 gives true, and any other value, such as 1 or -1, gives false. An unset int stays
	 * 0, so a request whose mode is never set reads as fun play.
	 */
	public boolean isPlay4Fun() {
		return realMode == 0;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		return "CommonStartSpinRequest [realMode=" + realMode + ", ssVer=" + ssVer + ", drawId=" + drawId + ", "
				+ super.toString() + "]";
	}

}
