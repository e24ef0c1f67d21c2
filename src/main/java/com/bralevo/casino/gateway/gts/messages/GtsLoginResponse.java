/*
 * Wraps login info in a response message whose ID is read from the casino enum when the class
 * loads. The no-argument constructor leaves the payload null, and the other passes the login info.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.response.GtsLoginInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class GtsLoginResponse extends DataResponseMessage<GtsLoginInfo> {

	public static final long serialVersionUID = -3995488633726669234L;

	public static final int ID = MessagesEnumCasino.CasinoGtsLoginResponse.getId();
	
	public GtsLoginResponse() {
		super(ID, null);
	}
	
	public GtsLoginResponse(GtsLoginInfo loginInfo) {
		super(ID, loginInfo);
	}
}
