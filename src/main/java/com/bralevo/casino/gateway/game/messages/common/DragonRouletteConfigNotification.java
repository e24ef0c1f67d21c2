/*
 * Notification that pairs a DragonRouletteConfig payload with the
 * CasinoDragonRouletteConfigNotification id and hands both to DataResponseMessage.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.notification.DragonRouletteConfig;
import com.bralevo.core.messages.api.DataResponseMessage;

public class DragonRouletteConfigNotification extends DataResponseMessage<DragonRouletteConfig> {
	public static final long serialVersionUID = 8130781334051646815L;

	public static final int ID = MessagesEnumCasino.CasinoDragonRouletteConfigNotification.getId();
	
	/**
	 * Produces the notification with a null payload; the other constructor is the one that carries
	 * the config object.
	 */
	public DragonRouletteConfigNotification() {
		super(ID, null);
	}
	
	public DragonRouletteConfigNotification(DragonRouletteConfig response) {
		super(ID, response);
	}
}
