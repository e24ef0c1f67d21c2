/*
 * Game request that holds the side bets a client places, under the CasinoBjtoSideBetRequest id.
 * Callers fill the list with setSideBets, then sideBetMessage turns it into strings through
 * BjtoMarshaller.
 */
package com.bralevo.casino.gateway.game.messages.bjto;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.bjto.BjtoMarshaller;
import com.bralevo.casino.common.types.game.bjto.BjtoSideBet;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

import java.util.List;

public class BjtoSideBetRequest extends AbstractGameRequest {
	public static final long serialVersionUID = 7485767600587596372L;

	public static final int ID = MessagesEnumCasino.CasinoBjtoSideBetRequest.getId();
	
	public List<BjtoSideBet> sideBets;

	public BjtoSideBetRequest() {
		super(ID);
	}	

	public List<BjtoSideBet> getSideBets() {
		return sideBets;
	}

	public void setSideBets(List<BjtoSideBet> sideBets) {
		this.sideBets = sideBets;
	}
	
	/**
	 * Builds a new BjtoMarshaller on each call and returns its string form of the current
	 * sideBets, so the list must be set before this is called.
	 */
	public List<String> sideBetMessage() {
		BjtoMarshaller marshaller = new BjtoMarshaller();
		return marshaller.marshall(sideBets);
	}

	@GwtIncompatible
	@Override
	public String toString() {
		return "BjtoSideBetRequest [sideBets= "+sideBets+"]";
	}
}
