/*
 * Config request that extends the plain request message directly rather than the shared game
 * request base. It therefore carries only a game title with Lombok accessors, and no game ID.
 */
package com.bralevo.casino.gateway.gts.messages.fo;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.requests.fo.IConfigRequest;
import com.bralevo.core.messages.api.RequestMessage;

import lombok.Getter;
import lombok.Setter;

public class CommonFOConfigRequest extends RequestMessage implements IConfigRequest {

	public static final long serialVersionUID = -6736011860004727956L;
	
	public static final int ID = MessagesEnumCasino.CasinoGtsConfigCommonFORequest.getId();
	
	@Getter @Setter
	public String gameTitle;
	
	public CommonFOConfigRequest() {
		super(ID);
	}

	@Override
	@GwtIncompatible
	public String toString() {
		// A null title prints as the word null.
		return "ConfigRequest [gameTitle=" + gameTitle + ", " + super.toString() + "]";
	}
	
}
