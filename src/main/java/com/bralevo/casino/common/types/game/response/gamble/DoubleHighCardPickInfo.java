/*
 * Extends AbstractCasinoGameInfo with an Integer pick, a list of Card values and a flag for
 * whether more doubling up is allowed. All three are public, nullable wrappers with plain
 * accessors, and nothing here ties the pick to the size of the card list. toString prints them
 * ahead of the parent's text.
 */
package com.bralevo.casino.common.types.game.response.gamble;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;
import com.bralevo.casino.common.types.game.response.Card;

import java.util.List;

public class DoubleHighCardPickInfo extends AbstractCasinoGameInfo {

	public Integer pick;
    public List<Card> cards;
    /**
     * A Boolean rather than a boolean, so it can be null, and unboxing a null into a primitive
     * throws NullPointerException.
     */
    public Boolean canDoubleUpMore;

	public Boolean getCanDoubleUpMore() {
		return canDoubleUpMore;
	}
	public List<Card> getCards() {
		return cards;
	}
	public Integer getPick() {
		return pick;
	}
	public void setCanDoubleUpMore(Boolean canDoubleUpMore) {
		this.canDoubleUpMore = canDoubleUpMore;
	}
	public void setCards(List<Card> cards) {
		this.cards = cards;
	}
	public void setPick(Integer pick) {
		this.pick = pick;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		return new StringBuilder()
				.append("DoubleHighCardPickInfo [")
				.append("pick=").append(pick).append(", ")
				.append("cards=").append(cards).append(", ")
				.append("canDoubleUpMore=").append(canDoubleUpMore).append(", ")
				.append(super.toString())
				.append("]")
				.toString();
	}
}
