/*
 * Notification message carrying SessionLimitsUpdateInfo as its data payload, tagged with the
 * identifier from the casino message enum.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.notification.SessionLimitsUpdateInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class SessionLimitsUpdateNotification extends DataResponseMessage <SessionLimitsUpdateInfo>{

	public static final long serialVersionUID = 4563296992436037930L;
	public static final int ID = MessagesEnumCasino.CasinoSessionLimitsUpdateNotification.getId();

	/**
	 * Without an argument the payload is null; the other constructor supplies it, and both use the
	 * same identifier.
	 */
	public SessionLimitsUpdateNotification() { super(ID, null); };

	public SessionLimitsUpdateNotification(SessionLimitsUpdateInfo data) { super(ID, data); };

}
