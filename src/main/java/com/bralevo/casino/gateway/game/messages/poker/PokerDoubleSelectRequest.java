/*
 * Double-select request that carries one int index. Callers set it through the public field or
 * setIndex, and readers get it through IPokerDoubleSelectRequest; the message id comes from the
 * casino message enum.
 */
package com.bralevo.casino.gateway.game.messages.poker;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.poker.requests.IPokerDoubleSelectRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class PokerDoubleSelectRequest extends AbstractGameRequest implements IPokerDoubleSelectRequest {
	
	public static final long serialVersionUID = 5251951494379751760L;
	
	public static final int ID = MessagesEnumCasino.CasinoPokerDoubleSelectRequest.getId();
	
	/**
	 * No bounds are checked here, so any int, including negatives, is passed on as set; it
	 * defaults to 0.
	 */
	public int index;
	
	
	public PokerDoubleSelectRequest() {
		super(ID);
	}
	
	@Override
	public int getIndex() {
		return index;
	}	

	
	public void setIndex(int index) {
		this.index = index;
	}


	@Override
	@GwtIncompatible
	public String toString() {
		// Prints the index followed by the inherited request text.
		return "PokerDoubleSelectRequest ["  + "index=" + index +   ", " + ", " + super.toString() +"]";
	}
}
