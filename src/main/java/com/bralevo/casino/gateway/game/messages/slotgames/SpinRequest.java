/*
 * Slot spin request carrying the bet, coin count, selected lines and a spin type string on top of
 * the inherited game request fields. It is created empty with the casino spin request ID and then
 * filled. Consumers read it through ISpinRequest, which also declares setLines.
 */
package com.bralevo.casino.gateway.game.messages.slotgames;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.slotgames.ISpinRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

import java.util.List;

public class SpinRequest extends AbstractGameRequest implements ISpinRequest {
	public static final long serialVersionUID = 4406367609515299104L;
	public final static int ID = MessagesEnumCasino.CasinoSpinRequest.getId();

	/**
	 * Primitive numeric fields default to 0 when unset, while lines and spinType default to null.
	 */
	public long bet;
	public int numCoins;
	public List<Integer> lines;
	public String spinType;

	public SpinRequest() {
		super(ID);
	}

	@Override
	public long getBet() {
		return bet;
	}

	@Override
	public List<Integer> getLines() {
		// Returns the stored list reference without copying it, so callers share it with this
		// request.
		return lines;
	}

	@Override
	public int getNumCoins() {
		return numCoins;
	}

	@Override
	public String getSpinType() {
		return spinType;
	}

	public void setBet(long bet) {
		this.bet = bet;
	}

	@Override
	public void setLines(List<Integer> lines) {
		this.lines = lines;
	}

	public void setNumCoins(int numCoins) {
		this.numCoins = numCoins;
	}

	public void setSpinType(String spinType) {
		this.spinType = spinType;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// With bet 10, numCoins 2, lines [1, 3] and spinType "s", this gives "SpinRequest [bet=10,
		// numCoins=2, lines=[1, 3], spinType=s, " followed by the parent's text and "]"; unset
		// object fields print as null.
		builder.append("SpinRequest [bet=");
		builder.append(bet);
		builder.append(", numCoins=");
		builder.append(numCoins);
		builder.append(", lines=");
		builder.append(lines);
		builder.append(", spinType=");
		builder.append(spinType);
		builder.append(", ");
		builder.append(super.toString());
		builder.append("]");
		return builder.toString();
	}
}
