/*
 * Wraps a JacksOrBetterMultihandClientStateInfo payload in a DataResponseMessage tagged with the
 * multihand client-state notification ID. Both constructors pass that same ID up, so receivers
 * tell this message apart by the ID alone.
 */
package com.bralevo.casino.gateway.game.messages.videopokers;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.notification.JacksOrBetterMultihandClientStateInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class JacksOrBetterMultihandClientStateNotification
		extends DataResponseMessage<JacksOrBetterMultihandClientStateInfo> {

	/**
	 * Fixed serialization version; changing it stops instances serialized under the old value from
	 * being read back.
	 */
	public static final long	serialVersionUID	= -8400390624617640748L;
	public static final int ID = MessagesEnumCasino.CasinoJacksOrBetterMultihandClientStateNotification.getId();

	public JacksOrBetterMultihandClientStateNotification() {
		// Same ID as the data constructor, but with a null payload.
		super(ID, null);
	}

	public JacksOrBetterMultihandClientStateNotification(JacksOrBetterMultihandClientStateInfo data) {
		super(ID, data);
	}

}
