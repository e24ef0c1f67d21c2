/*
 * Load-odds request on the shared game request base, adding a draw ID and an eventSet flag, both
 * with Lombok accessors.
 */
package com.bralevo.casino.gateway.gts.messages.fo;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.requests.fo.ILoadOddsRequest;

import lombok.Getter;
import lombok.Setter;

public class CommonFOLoadOddsRequest extends CommonFOGtsGameRequest implements ILoadOddsRequest {

	public static final long serialVersionUID = 5065716769952686601L;
	
	public static final int ID = MessagesEnumCasino.CasinoGtsLoadOddsCommonFORequest.getId();
	
	@Getter @Setter
	public Long drawId;
	
	/**
	 * The flag is boxed, so it can be null, true or false, and a null prints as null in toString.
	 */
	@Getter @Setter
	public Boolean eventSet;
	
	public CommonFOLoadOddsRequest() {
		super(ID);
	}

	@Override
	@GwtIncompatible
	public String toString() {
		return "LoadOddsRequest [drawId=" + drawId + ", eventSet=" + eventSet + ", " + super.toString() + "]";
	}
	
}
