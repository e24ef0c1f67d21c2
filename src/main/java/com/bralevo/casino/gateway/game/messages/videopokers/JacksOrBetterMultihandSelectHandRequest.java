/*
 * Asks for a number of hands in multihand Jacks or Better. It takes its message ID from the casino
 * message enum and keeps the hand count in a public field, which is read through the
 * IJacksOrBetterMultihandSelectHandRequest getter.
 */
package com.bralevo.casino.gateway.game.messages.videopokers;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.videopokers.IJacksOrBetterMultihandSelectHandRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class JacksOrBetterMultihandSelectHandRequest extends AbstractGameRequest implements
		IJacksOrBetterMultihandSelectHandRequest {

	public static final long	serialVersionUID	= -8840054528435533154L;

	public static final int ID = MessagesEnumCasino.CasinoJacksOrBetterMultihandSelectHandRequest.getId();

	/**
	 * Boxed Integer, so an unset count stays null and getHandsCount returns null rather than zero.
	 */
	public Integer handsCount;

	public JacksOrBetterMultihandSelectHandRequest() {
		super(ID);
	}

	@Override
	public Integer getHandsCount() {
		return handsCount;
	}

	public void setHandsCount(Integer handsCount) {
		this.handsCount = handsCount;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		// Puts the hand count first, then appends whatever the parent's toString reports, inside
		// the same brackets.
		return "JacksOrBetterMultihandSelectHandRequest [handCount=" + handsCount + ", " + super.toString() + "]";
	}
}
