/*
 * Gamble request carrying two boxed integers, a rate and a pick, which callers read through the
 * color-suit interface getters; the constructor binds the message ID taken from the casino enum,
 * and the setters assign without checking ranges.
 */
package com.bralevo.casino.gateway.game.messages.gamble;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.gamble.IDoubleColorSuitRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class DoubleColorSuitRequest extends AbstractGameRequest implements IDoubleColorSuitRequest {
	
	public static final long serialVersionUID = -5886760040799778897L;

	/** Message ID */
	public static final int ID = MessagesEnumCasino.CasinoDoubleColorSuitRequest.getId();

	/**
	 * Boxed so that a value never set stays null; unboxing getRate or getPick into an int then
	 * throws NullPointerException.
	 */
	public Integer rate;
	public Integer pick;

	public DoubleColorSuitRequest() {
		super(ID);
	}

	@Override
    public Integer getPick() {
		return pick;
	}

	@Override
    public Integer getRate() {
		return rate;
	}

	public void setPick(final Integer pick) {
		this.pick = pick;
	}

	public void setRate(final Integer rate) {
		this.rate = rate;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		// Prints both values, with any unset one shown as "null".
		return "DoubleColorSuitRequest [rate=" + rate + ", pick=" + pick + "]";
	}

}
