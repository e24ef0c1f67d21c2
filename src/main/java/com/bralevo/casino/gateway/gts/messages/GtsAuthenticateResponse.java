/*
 * Response message for authentication info, identified by its casino enum ID. Its only constructor
 * passes a null payload, so no data is set at construction.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.response.GtsAuthenticateInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class GtsAuthenticateResponse extends DataResponseMessage<GtsAuthenticateInfo> {

	public static final long serialVersionUID = 5625685343178344131L;
	
	public static final int ID = MessagesEnumCasino.CasinoGtsAuthenticateResponse.getId();
	
	public GtsAuthenticateResponse() {
		super(ID, null);
	}
}
