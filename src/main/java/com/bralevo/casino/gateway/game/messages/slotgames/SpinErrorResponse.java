/*
 * Wraps a SpinError payload in a response tagged with the casino spin error ID. The no-argument
 * constructor leaves the data null.
 */
package com.bralevo.casino.gateway.game.messages.slotgames;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.SpinError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class SpinErrorResponse extends DataResponseMessage<SpinError> {

	public static final long serialVersionUID = -724209494463674008L;
	/**
	 * Read from the enum once when the class loads, and shared by every instance.
	 */
	public final static int ID = MessagesEnumCasino.CasinoSpinErrorResponse.getId();

	public SpinErrorResponse() {
		super(ID, null);
	}

	public SpinErrorResponse(SpinError data) {
		super(ID, data);
	}

}
