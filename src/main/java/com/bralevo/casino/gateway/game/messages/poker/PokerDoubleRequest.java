/*
 * Double request that carries a single amount as a double. Callers set it through the public field
 * or setAmount, and readers get it through IPokerDoubleRequest; the message id comes from the
 * casino message enum.
 */
package com.bralevo.casino.gateway.game.messages.poker;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.poker.requests.IPokerDoubleRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class PokerDoubleRequest extends AbstractGameRequest implements IPokerDoubleRequest {
	
	public static final long serialVersionUID = 5251951494379751760L;
	
	public static final int ID = MessagesEnumCasino.CasinoPokerDoubleRequest.getId();
	
	/**
	 * Stored as a floating-point value with no range or sign check in this class; it defaults to
	 * 0.0 until set.
	 */
	public double amount;
	
	
	public PokerDoubleRequest() {
		super(ID);
	}
	

	@Override
	public double getAmount() {
		return amount;
	}	

	
	public void setAmount(double amount) {
		this.amount = amount;
	}


	@Override
	@GwtIncompatible
	public String toString() {
		// Prints the amount followed by the inherited request text.
		return "PokerDoubleRequest ["  + "amount=" + amount +   ", " + ", " + super.toString() +"]";
	}
}
