/*
 * Notification typed for MarvelFinishRoundInfo but built only with a null payload, since its one
 * constructor passes null alongside the finish-round notification ID.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.MarvelFinishRoundInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class MarvelFinishRoundNotification extends DataResponseMessage<MarvelFinishRoundInfo> {

	public static final long serialVersionUID = 4211135418412835880L;
	public final static int ID = MessagesEnumCasino.CasinoMarvelFinishRoundNotification.getId();

	public MarvelFinishRoundNotification() {
		super(ID, null);
	}
}
