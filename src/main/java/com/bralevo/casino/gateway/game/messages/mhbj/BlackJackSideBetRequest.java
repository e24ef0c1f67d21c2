/*
 * Side-bet request message with the same shape as the main bet request: a list of bet amounts and
 * a list of golden-chip data, read and written through IBlackJackSideBetRequest. Only the id,
 * taken from CasinoBlackJackSideBetRequest, sets it apart.
 */
package com.bralevo.casino.gateway.game.messages.mhbj;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.mhbj.requests.IBlackJackSideBetRequest;
import com.bralevo.casino.common.types.game.requests.tablegames.GoldenChipsRequestData;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

import java.util.List;

public class BlackJackSideBetRequest extends AbstractGameRequest implements IBlackJackSideBetRequest{
	public static final long serialVersionUID = -8060413563000219223L;
	public static final int ID = MessagesEnumCasino.CasinoBlackJackSideBetRequest.getId();
	public List<Long> bets;
	public List<GoldenChipsRequestData> goldenChipsDatas;

	public BlackJackSideBetRequest() {
		super(ID);
	}
	
	@Override
	public List<Long> getBets() {
		return bets;
	}

	@Override
	public List<GoldenChipsRequestData> getGoldenChipsDatas() {
		return goldenChipsDatas;
	}

	@Override
	public void setBets(List<Long> bets) {
		// Stores the given list reference as is, so the caller's later edits show through getBets.
		this.bets=bets;
	}

	@Override
	public void setGoldenChipsDatas(List<GoldenChipsRequestData> goldenChipsDatas) {
		this.goldenChipsDatas=goldenChipsDatas;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		// Ends with the base request's toString.
		return "BlackJackSideBetRequest [bets=" + bets + ", goldenChipsDatas=" + goldenChipsDatas + ", " + super.toString() + "]";
	}
}
