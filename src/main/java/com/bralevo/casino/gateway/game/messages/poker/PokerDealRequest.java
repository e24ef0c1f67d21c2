/*
 * Deal request that carries a bet as a long and a coin count as an int. Callers set them through
 * the public fields or the setters, and readers get them back through the IPokerDealRequest
 * getters; the message id comes from the casino message enum.
 */
package com.bralevo.casino.gateway.game.messages.poker;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.poker.requests.IPokerDealRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class PokerDealRequest extends AbstractGameRequest implements IPokerDealRequest {
	
	public static final long serialVersionUID = 5251951494379751760L;
	
	public static final int ID = MessagesEnumCasino.CasinoPokerDealRequest.getId();

	
	/**
	 * Neither field is checked here, so zero, negative or unset values pass through as they are;
	 * both start at zero.
	 */
	public long bet;
	public int numCoins;
	
	
	public PokerDealRequest() {
		super(ID);
	}
	
	@Override
	public long getBet() {
		return bet;
	}	

	@Override
	public int getNumCoins() {
		return numCoins;
	}

	
	public void setBet(long bet) {
		this.bet = bet;
	}

	public void setNumCoins(int numCoins) {
		this.numCoins = numCoins;
	}


	@Override
	@GwtIncompatible
	public String toString() {
		// Prints bet and numCoins first, then the inherited request text.
		return "PokerDealRequest [" + "bet=" + bet + "," + " numCoins=" + numCoins + ", " + super.toString() +"]";
	}
}
