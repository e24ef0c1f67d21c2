/*
 * Pushes a toaster dialog to the client without a request, as a response message holding a
 * PlayerToasterDialogInfo that reaches handlers registered for this class.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.notification.PlayerToasterDialogInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * A toaster dialog the server asks the client to show, as JSON.
 */
public class PlayerToasterDialogNotification extends DataResponseMessage<PlayerToasterDialogInfo> {

	public static final long serialVersionUID = 1L;

	public static final int ID = MessagesEnumCasino.CasinoPlayerToasterDialogNotification.getId();

	/**
	 * Builds it with no dialog payload.
	 */
	public PlayerToasterDialogNotification() {
		super(ID, null);
	}

	/**
	 * Wraps the dialog to show under the notification's id.
	 */
	public PlayerToasterDialogNotification(PlayerToasterDialogInfo data) {
		super(ID, data);
	}
}
