/*
 * Error reply for a spin command, wrapping a WopSpinCommandError payload in a data response tagged
 * with its casino enum identifier.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.error.WopSpinCommandError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class WopSpinCommandErrorResponse extends DataResponseMessage<WopSpinCommandError> {
	public static final long serialVersionUID = 2326551327319426270L;
	public static final int ID = MessagesEnumCasino.CasinoWopSpinCommandErrorResponse.getId();

	/**
	 * The no-argument form passes null as the payload; the other passes the given error.
	 */
	public WopSpinCommandErrorResponse() { super(ID, null); }
	public WopSpinCommandErrorResponse(WopSpinCommandError data) { super(ID, data); }
}
