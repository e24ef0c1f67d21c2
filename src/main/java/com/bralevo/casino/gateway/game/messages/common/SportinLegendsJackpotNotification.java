/*
 * Notification message carrying SportingLegendsJackpotInfo as its data payload under the
 * identifier read from the enum constant CasinoSportingJegendsJackpotNotification.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.notification.SportingLegendsJackpotInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class SportinLegendsJackpotNotification extends DataResponseMessage <SportingLegendsJackpotInfo>{

	public static final long serialVersionUID = 4563296992436037930L;
	public static final int ID = MessagesEnumCasino.CasinoSportingJegendsJackpotNotification.getId();

	/**
	 * Both constructors pass the fixed identifier; this one leaves the jackpot payload null.
	 */
	public SportinLegendsJackpotNotification() { super(ID, null); };

	public SportinLegendsJackpotNotification(SportingLegendsJackpotInfo data) { super(ID, data); };

}
