/*
 * Notification that pairs a CooldownTimerInfo payload with the CasinoCooldownTimerNotification id
 * and hands both to DataResponseMessage.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.notification.CooldownTimerInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CooldownTimerNotification extends DataResponseMessage<CooldownTimerInfo> {
	public static final long serialVersionUID = 2531476049995172675L;

	public static final int ID = MessagesEnumCasino.CasinoCooldownTimerNotification.getId();
	
	/**
	 * Creates the notification with a null payload; the one-argument constructor carries the timer
	 * info.
	 */
	public CooldownTimerNotification() {
		super(ID, null);
	}
	
	public CooldownTimerNotification(CooldownTimerInfo response) {
		super(ID, response);
	}
}
