/*
 * Token authentication request on the shared authenticate-request base, adding one token string
 * read through the token interface; the constructor passes the message ID from the casino enum to
 * the parent, and toString masks the token.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.requests.IGtsTokenAuthenticateRequest;

public class TokenAuthenticateRequest extends AbstractAuthenticateRequest implements IGtsTokenAuthenticateRequest {
	public static final long serialVersionUID = -8926769655583482223L;
	public static final int ID = MessagesEnumCasino.CasinoGtsTokenAuthenticateRequest.getId();

	public String token;

	public TokenAuthenticateRequest() {
		super(ID);
	}

	@Override
	public String getToken() {
		return token;
	}

	public void setToken(final String token) {
		this.token = token;
	}

	
    @GwtIncompatible
	@Override
	public String toString() {
		// Only the token length is shown, e.g. a 32-character token prints "token=**32**", and
		// null prints "token=**0**".
		return "TokenAuthenticateRequest [token=**" + (this.token==null?0:this.token.length()) + "**, " + super.toString() + "]";
	}
}
