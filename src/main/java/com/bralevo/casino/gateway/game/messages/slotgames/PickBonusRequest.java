/*
 * Carries a player's bonus picks as a game request tagged with the casino pick-bonus request ID.
 * Callers fill the list through the public field or setPicks, and consumers read it through
 * getPicks from IPickBonusRequest.
 */
package com.bralevo.casino.gateway.game.messages.slotgames;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.slotgames.IPickBonusRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

import java.util.List;

public class PickBonusRequest extends AbstractGameRequest implements IPickBonusRequest {

	public static final long serialVersionUID = 4406367609515299105L;

	public final static int ID = MessagesEnumCasino.CasinoPickBonusRequest.getId();

	public List<String> picks;

	public PickBonusRequest() {
		super(ID);
	}

	@Override
	public List<String> getPicks() {
		// Returns the stored list itself rather than a copy, so later changes to that list show
		// here; it is null until set.
		return picks;
	}

	public void setPicks(List<String> picks) {
		this.picks = picks;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Prints only the picks, without inherited request state: an ArrayList of "a" and "b"
		// gives "PickBonusRequest [picks=[a, b]]", and an unset list prints as null.
		builder.append("PickBonusRequest [picks=");
		builder.append(picks);
		builder.append("]");
		return builder.toString();
	}
}
