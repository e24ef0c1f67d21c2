/*
 * Login request that adds a fingerprint, a game title and a session token to the base login
 * request, each field with Lombok accessors.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.requests.IGtsLoginWithTokenRequest;
import com.bralevo.system.gateway.security.authentication.messages.AbstractLoginRequest;

import lombok.Getter;
import lombok.Setter;

public class GtsLoginWithTokenRequest extends AbstractLoginRequest implements IGtsLoginWithTokenRequest {

	public static final long serialVersionUID = 3957001275801994002L;
	
	public static final int ID = MessagesEnumCasino.CasinoGtsLoginWithTokenRequest.getId();
	
	@Getter @Setter
	public String fingerprint;
	
	@Getter @Setter
	public String gameTitle;
	
	@Getter @Setter
	public String sessionToken;
	
	public GtsLoginWithTokenRequest() {
		super(ID);
	}

	@Override
	@GwtIncompatible
	public String toString() {
		// The token prints as null only when it is absent, and as *** otherwise, even when it is
		// empty. The fingerprint is left out of the text entirely.
		return "GtsLoginWithTokenRequest [gameTitle=" + gameTitle + ",sessionToken=" + (sessionToken == null ? null : "***") + ", "
				+ super.toString() + "]";
	}
}
