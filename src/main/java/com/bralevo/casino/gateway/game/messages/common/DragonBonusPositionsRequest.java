/*
 * Carries a list of integer positions as a game request tagged with the dragon-bonus-positions
 * message ID from the casino message enum; the no-argument constructor hands that ID to the parent
 * request, and the list is reachable both as a public field and through plain accessors.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

import java.util.List;

public class DragonBonusPositionsRequest extends AbstractGameRequest {
    public static final long serialVersionUID = 2630137212273068568L;
    public static final int ID = MessagesEnumCasino.CasinoDragonBonusPositionsRequest.getId();

    public List<Integer> positions;
    
    public DragonBonusPositionsRequest() {
        super(ID);
    }

    public List<Integer> getPositions() {
		return positions;
	}

	public void setPositions(List<Integer> positions) {
		this.positions = positions;
	}
	
	@GwtIncompatible
	@Override
	public String toString() {
		// Concatenation prints the list through its own toString, so an unset list appears as
		// "null" instead of throwing.
		return "DragonBonusPositionsRequest [positions=" + positions + "]";
	}
}
