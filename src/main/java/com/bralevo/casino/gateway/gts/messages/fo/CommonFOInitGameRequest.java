/*
 * Init-game request with a game title, a real-mode int and ssVer. It extends the plain request
 * message, so it carries no game ID.
 */
package com.bralevo.casino.gateway.gts.messages.fo;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.core.messages.api.RequestMessage;

import lombok.Getter;
import lombok.Setter;

public class CommonFOInitGameRequest extends RequestMessage {

	public static final long serialVersionUID = -4435057201931037883L;
	
	public static final int ID = MessagesEnumCasino.CasinoGtsInitGameCommonFORequest.getId();
	
	@Getter @Setter
	public String gameTitle;
	
	@Getter @Setter
	public int realMode;
	
	@Getter @Setter
	public Long ssVer;
	
	public CommonFOInitGameRequest() {
		super(ID);
	}
	
	/**
	 * Only realMode 0 counts as play for fun. The int defaults to 0, so a request whose mode is
	 * never set reads as play for fun.
	 */
	public boolean isPlay4Fun() {
		return realMode == 0;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		return "CommonFOInitGameRequest [realMode=" + realMode + ", ssVer=" + ssVer + ", gameTitle=" + gameTitle + ", "
				+ super.toString() + "]";
	}
}
