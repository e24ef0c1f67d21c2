package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.notification.PlayerDialogInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * A dialog (engagement pop-up) the server asks the client to show, as JSON.
 */
public class PlayerDialogNotification extends DataResponseMessage<PlayerDialogInfo> {

	public static final long serialVersionUID = 1L;

	public static final int ID = MessagesEnumCasino.CasinoPlayerDialogNotification.getId();

	public PlayerDialogNotification() {
		super(ID, null);
	}

	public PlayerDialogNotification(PlayerDialogInfo data) {
		super(ID, data);
	}
}
