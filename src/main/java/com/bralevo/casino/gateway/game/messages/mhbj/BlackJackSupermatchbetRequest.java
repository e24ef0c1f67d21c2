/*
 * Request message for a supermatch bet, holding one long coin amount and a single golden-chip data
 * object, where the bet and side-bet requests use lists. Its getters come from
 * IBlackJackSupermatchbetRequest, and its setters are plain assignments.
 */
package com.bralevo.casino.gateway.game.messages.mhbj;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.mhbj.requests.IBlackJackSupermatchbetRequest;
import com.bralevo.casino.common.types.game.requests.tablegames.GoldenChipsRequestData;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class BlackJackSupermatchbetRequest extends AbstractGameRequest implements IBlackJackSupermatchbetRequest{
	public static final int ID = MessagesEnumCasino.CasinoBlackJackSupermatchbetRequest.getId();

	public static final long serialVersionUID = 7882082421928956101L;

	/**
	 * A primitive long, so an unset coin reads as 0 rather than null.
	 */
	public long coin;

	public GoldenChipsRequestData goldenChipsData;
	
	public BlackJackSupermatchbetRequest(){
		super(ID);
	}
	
	@Override
	public long getCoin() {
		return coin;
	}

	@Override
	public GoldenChipsRequestData getGoldenChipsData() {
		return goldenChipsData;
	}

	public void setCoin(long coin) {
		this.coin=coin;
	}

	public void setGoldenChipsData(GoldenChipsRequestData goldenChipsData) {
		this.goldenChipsData=goldenChipsData;
		
	}

	@Override
	@GwtIncompatible
	public String toString() {
		// Includes the base request's toString after the two fields.
		return "BlackJackSupermatchbetRequest [coin=" + coin + ", goldenChipsData=" + goldenChipsData + ", " + super.toString() + "]";
	}



}
