/*
 * Error reply for a balance refresh, wrapping a RefreshBalanceError payload in a data response
 * under the identifier from the casino message enum.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.error.RefreshBalanceError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class RefreshBalanceErrorResponse extends DataResponseMessage<RefreshBalanceError> {
	public static final long serialVersionUID = 2326451227319466270L;
	public static final int ID = MessagesEnumCasino.CasinoRefreshBalanceErrorResponse.getId();

	/**
	 * The no-argument form passes null as the payload; the one-argument form passes the given
	 * error object instead.
	 */
	public RefreshBalanceErrorResponse() { super(ID, null); }
	public RefreshBalanceErrorResponse(RefreshBalanceError data) { super(ID, data); }
}
