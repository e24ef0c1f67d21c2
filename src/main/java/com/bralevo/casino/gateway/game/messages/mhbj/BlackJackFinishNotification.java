/*
 * Notification message that carries a BlackJackFinishInfo payload, tagged with the id from
 * CasinoBlackJackFinishNotification.
 */
package com.bralevo.casino.gateway.game.messages.mhbj;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.mhbj.response.BlackJackFinishInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class BlackJackFinishNotification extends DataResponseMessage<BlackJackFinishInfo>{
	public static final long serialVersionUID = 7175298909496307329L;

	public static final int ID = MessagesEnumCasino.CasinoBlackJackFinishNotification.getId();

	/**
	 * Creates the notification with its id and no payload (null).
	 */
	public BlackJackFinishNotification() {
		super(ID, null);
	}

	public BlackJackFinishNotification(BlackJackFinishInfo data) {
		super(ID, data);
	}
}
