/*
 * Password authentication request built on the shared authenticate-request base, adding one
 * password string read through the password interface; the constructor binds the message ID from
 * the casino enum, and toString masks the password before appending the base class's description.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.requests.IGtsPasswordAuthenticateRequest;

public class PasswordAuthenticateRequest extends AbstractAuthenticateRequest implements IGtsPasswordAuthenticateRequest {
	public static final long serialVersionUID = 5251951494379751760L;
	
	public static final int ID = MessagesEnumCasino.CasinoGtsPasswordAuthenticateRequest.getId();

	public String password;

	public PasswordAuthenticateRequest() {
		super(ID);
	}

	@Override
	public String getPassword() {
		return password;
	}

	public void setPassword(final String password) {
		this.password = password;
	}

	
    @GwtIncompatible
	@Override
	public String toString() {
		// Prints only the password length, e.g. "secret" gives "password=**6**" and null gives
		// "password=**0**", followed by the parent's text.
		return "PasswordAuthenticateRequest [password=**" + (this.password==null?0:this.password.length()) + "**, " + super.toString() + "]";
	}
}
