/*
 * Game request that switches jackpot play on or off through a single Boolean flag, under the
 * CasinoDragonPlayJackpotRequest id.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class DragonPlayJackpotRequest extends AbstractGameRequest {
	public static final long serialVersionUID = 5277936175683987923L;

	public static final int ID = MessagesEnumCasino.CasinoDragonPlayJackpotRequest.getId();
	
	public Boolean isActive;
	
	public DragonPlayJackpotRequest() {
		super(ID);
	}

	public Boolean getIsActive() {
		return isActive;
	}
	
	/**
	 * Maps the flag to 1 for true and 0 for false; because isActive is auto-unboxed, a null flag
	 * throws NullPointerException instead of returning a value.
	 */
	public Integer getIsActiveInt() {
		return isActive ? 1 : 0;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		return "DragonPlayJackpotRequest [isActive=" + isActive + "]";
	}
}
