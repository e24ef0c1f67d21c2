/*
 * Game request reporting the time elapsed since a round started, sent under the
 * CasinoCircusLaunchSyncRequest id.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class CircusLaunchSyncRequest extends AbstractGameRequest {
	
	public static final int ID = MessagesEnumCasino.CasinoCircusLaunchSyncRequest.getId();

	/**
	 * Boxed Long that remains null until set; the class performs no range or sign check, so a
	 * negative value passes through unchanged.
	 */
	public Long timeSinceRoundStart;
	
	public CircusLaunchSyncRequest() {
		super(ID);
	}

	public Long getTimeSinceRoundStart() {
		return timeSinceRoundStart;
	}

	public void setTimeSinceRoundStart(Long timeSinceRoundStart) {
		this.timeSinceRoundStart = timeSinceRoundStart;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		return "CircusLaunchSyncRequest[timeSinceRoundStart=" + timeSinceRoundStart + "]";
	}
	
}
