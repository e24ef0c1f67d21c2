/*
 * Extends the base login request with a game title and a password, each with Lombok getters and
 * setters, under the ID read from the casino enum.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.requests.IGtsLoginWithCredentialsRequest;
import com.bralevo.core.common.types.api.TypesUtils;
import com.bralevo.system.gateway.security.authentication.messages.AbstractLoginRequest;

import lombok.Getter;
import lombok.Setter;

public class GtsLoginWithCredentialsRequest extends AbstractLoginRequest implements IGtsLoginWithCredentialsRequest {

	public static final int ID = MessagesEnumCasino.CasinoGtsLogiWithCredentialsRequest.getId();
	
	@Getter @Setter
	public String gameTitle;
	
	@Getter @Setter
	public String password;
	
	public GtsLoginWithCredentialsRequest() {
		super(ID);
	}
	
	// The password is masked, only its length is shown
	@Override
	@GwtIncompatible
	public String toString() {
		// An eight-character password shows as pass-**8**. A null password and an empty password
		// both show pass-**0**, so the two cannot be told apart in the text.
		return TypesUtils.getClassName(getClass()) + "[password=pass-**" + (password != null ? password.length() : 0) + "**, "
				+ "gameTitle=" + gameTitle +", " + super.toString() + "]";
	}
}
