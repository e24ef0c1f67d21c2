/*
 * Request message for a player's in-hand input. It holds an int action code, a flag for
 * golden-chip use and the golden-chip data, exposed through IBlackJackInputRequest getters and
 * plain setters.
 */
package com.bralevo.casino.gateway.game.messages.mhbj;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.mhbj.requests.IBlackJackInputRequest;
import com.bralevo.casino.common.types.game.requests.tablegames.GoldenChipsRequestData;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class BlackJackInputRequest extends AbstractGameRequest implements IBlackJackInputRequest{
	public static final long serialVersionUID = -5048530060747066733L;
	public static final int ID = MessagesEnumCasino.CasinoBlackJackInputRequest.getId();
	public int action;
	public boolean gcUsed;
	/**
	 * Nothing here ties gcUsed to goldenChips; each is stored as set, so a request can hold the
	 * flag false with chip data present, or the reverse.
	 */
	public GoldenChipsRequestData goldenChips;
	
	public BlackJackInputRequest(){
		super(ID);
	}
	
	@Override
	public int getAction() {
		return action;
	}

	@Override
	public boolean getGcUsed() {
		return gcUsed;
	}

	@Override
	public GoldenChipsRequestData getGoldenChips() {
		return goldenChips;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public void setGcUsed(boolean gcUsed) {
		this.gcUsed=gcUsed;
	}

	public void setGoldenChips(GoldenChipsRequestData goldenChips) {
		this.goldenChips=goldenChips;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		// Lists only this class's three fields and does not append super.toString(), so base
		// request state is absent from the output.
		return "BlackJackInputRequest{" +
				"action=" + action +
				", gcUsed=" + gcUsed +
				", goldenChips=" + goldenChips +
				'}';
	}
}
