package com.bralevo.casino.common.types.game.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

/**
 * Payload of the RespGamingLimitNotification: the text telling the player which responsible
 * gaming limit was reached.
 */
public class RespGamingLimitInfo implements IInfo {

	private static final long serialVersionUID = 1L;

	public String errorText;

	public String getErrorText() {
		return errorText;
	}

	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		return "RespGamingLimitInfo [errorText=" + errorText + "]";
	}
}
