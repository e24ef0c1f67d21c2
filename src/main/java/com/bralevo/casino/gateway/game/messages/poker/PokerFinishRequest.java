package com.bralevo.casino.gateway.game.messages.poker;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.poker.requests.IPokerFinishRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

import java.util.List;

/**
 * Finish request that carries a list of integer card holds. The list is set through the public
 * field or setCardHolds and read through IPokerFinishRequest; the message id comes from the casino
 * message enum.
 */
public class PokerFinishRequest extends AbstractGameRequest implements IPokerFinishRequest {
	
	public static final long serialVersionUID = -267039597339019010L;
	
	public static final int ID = MessagesEnumCasino.CasinoPokerFinishRequest.getId();
		
	/**
	 * Starts as null rather than an empty list, so readers must handle null when no holds were
	 * set.
	 */
	public List<Integer> cardHolds = null;
	
	
	public PokerFinishRequest() {
		super(ID);
	}
	
	@Override
	public List<Integer> getCardHolds() {
		return cardHolds;
	}


	/**
	 * Keeps the caller's list reference, so later changes to that list show through getCardHolds.
	 */
	public void setCardHolds(List<Integer> cardHold) {
		this.cardHolds = cardHold;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		// A null list prints as "null"; otherwise the list's own toString supplies the values.
		return "PokerFinishRequest [cardHolds=" + cardHolds + ", " + super.toString() +"]";
	}
}
