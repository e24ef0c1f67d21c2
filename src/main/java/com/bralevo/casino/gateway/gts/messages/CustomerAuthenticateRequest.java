/*
 * Customer authentication message that extends RequestMessage directly, not the game request base,
 * and holds a token, casino name, session string and domain; only the token and casino name
 * getters implement the interface, while toString prints the token's length in place of its
 * content.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.requests.IGtsCustomerAuthenticateRequest;
import com.bralevo.core.messages.api.RequestMessage;

public class CustomerAuthenticateRequest extends RequestMessage implements IGtsCustomerAuthenticateRequest {
	public static final long serialVersionUID = 6531941180614275293L;
	
	public static final int ID = MessagesEnumCasino.CasinoGtsCustomerAuthenticateRequest.getId();

	public String token;
	public String casinoName;
	public String vssession;
	public String domain;

	public CustomerAuthenticateRequest() {
		super(ID);
	}

	/**
	 * Static accessor returning the class's serialization ID constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String getCasinoName() {
		return casinoName;
	}

	public String getDomain() {
		return domain;
	}

	@Override
	public String getToken() {
		return token;
	}

	public String getVssession() {
		return vssession;
	}

	public void setCasinoName(final String casinoName) {
		this.casinoName = casinoName;
	}

	public void setDomain(final String domain) {
		this.domain = domain;
	}

	public void setToken(final String token) {
		this.token = token;
	}

	public void setVssession(final String vssession) {
		this.vssession = vssession;
	}

	
	@GwtIncompatible
	@Override
	public String toString() {
		// The token is masked to its length, e.g. "abcd" prints "token=**4**" and a null token
		// prints "token=**0**", and the parent's text is appended at the end.
		return "CustomerAuthenticateRequest [token=**" + (this.token==null?0:this.token.length()) + "**, casinoName=" + casinoName + ", " + super.toString() + "]";
	}

}
