/*
 * Game request for subscribing to player dialogs, holding a correlation identifier and the
 * subscription payload as an unparsed JSON string. Both fields are public and also reachable
 * through getters and setters, so either route sees the same value. toString joins the identifier
 * from getID, both fields and the superclass text.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class PlayerDialogSubscribeRequest extends AbstractGameRequest {

	/**
	 * Stored exactly as given; nothing in this class creates or checks it, so it stays null until
	 * set.
	 */
	public String correlationId;
	public static final int ID = MessagesEnumCasino.CasinoPlayerDialogSubscribeRequest.getId();
	public String playerDialogSubscribeRequestJSON;

	/**
	 * Always passes the enum-derived identifier, so callers never choose the message type.
	 */
	public PlayerDialogSubscribeRequest() {
		super(ID);
	}

	public String getCorrelationId() {
		return correlationId;
	}

	public String getPlayerDialogSubscribeRequestJSON() {
		return playerDialogSubscribeRequestJSON;
	}

	public void setCorrelationId(String correlationId) {
		this.correlationId = correlationId;
	}

	public void setPlayerDialogSubscribeRequestJSON(
			String playerDialogSubscribeRequestJSON) {
		this.playerDialogSubscribeRequestJSON = playerDialogSubscribeRequestJSON;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		return "PlayerDialogSubscribeRequest [ID=" + getID() + ", "
				+ ", correlationId=" + correlationId
				+ ", playerDialogSubscribeRequestJSON="
				+ playerDialogSubscribeRequestJSON
				+ super.toString() + "]";
	}

}
