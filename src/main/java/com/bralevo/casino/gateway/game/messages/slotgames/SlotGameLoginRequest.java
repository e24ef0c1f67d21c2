/*
 * Slot-game login request that adds a version string and a coinAge value to the fields inherited
 * from AbstractGameLoginRequest. It is built empty with the casino slot login ID and filled
 * through setters or public fields. Consumers read both values through ISlotGameLoginRequest.
 */
package com.bralevo.casino.gateway.game.messages.slotgames;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.slotgames.ISlotGameLoginRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameLoginRequest;

public class SlotGameLoginRequest extends AbstractGameLoginRequest implements ISlotGameLoginRequest {
	public static final long serialVersionUID = 4406367609515299103L;
	public final static int ID = MessagesEnumCasino.CasinoSlotGameLoginRequest.getId();

	/**
	 * Null until set.
	 */
	public String version;
	/**
	 * A primitive long, so an unset request reports 0 rather than null.
	 */
	public long coinAge;

	public SlotGameLoginRequest() {
		super(ID);
	}

	@Override
	public long getCoinAge() {
		return coinAge;
	}

	@Override
	public String getVersion() {
		return version;
	}

	public void setCoinAge(long coinAge) {
		this.coinAge = coinAge;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// With version "x" and coinAge 5 this yields "SlotGameLoginRequest [version=x, coinAge=5,
		// " followed by the parent's text and "]", so login details and inherited state appear in
		// one line.
		builder.append("SlotGameLoginRequest [version=");
		builder.append(version);
		builder.append(", coinAge=");
		builder.append(coinAge);
		builder.append(", ");
		builder.append(super.toString());
		builder.append("]");
		return builder.toString();
	}
}
