/*
 * Error reply for a bonus spin command, wrapping a WopBonusSpinCommandError payload in a data
 * response under its casino enum identifier.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.error.WopBonusSpinCommandError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class WopBonusSpinCommandErrorResponse extends DataResponseMessage<WopBonusSpinCommandError> {
	/**
	 * Explicit serial version pins the serialized form, so changing it stops previously written
	 * instances from deserializing.
	 */
	public static final long serialVersionUID = 2326551327311426270L;
	public static final int ID = MessagesEnumCasino.CasinoWopBonusSpinCommandErrorResponse.getId();

	public WopBonusSpinCommandErrorResponse() { super(ID, null); }
	public WopBonusSpinCommandErrorResponse(WopBonusSpinCommandError data) { super(ID, data); }
}
