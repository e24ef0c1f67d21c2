/*
 * Client state bean for a poker round on top of the inherited game info: stake, coins per card, a
 * double indicator and the dealt cards. Each has a getter and setter, and toString prints them all
 * before the parent's text.
 */
package com.bralevo.casino.common.types.game.poker.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

import java.util.List;

public class PokerClientStateInfo extends AbstractCasinoGameInfo
{

	/**
	 * bet and isDouble are primitives and read 0 when unset. numCoins and cards are references and
	 * read null until set.
	 */
	public long bet;
	public Integer numCoins; // coins bet on each card
	/**
	 * An int, not a Boolean. The code gives it 0 as its default and does not restrict the values a
	 * setter may store.
	 */
	public int isDouble = 0;
	public List<com.bralevo.casino.common.types.game.response.Card> cards = null;

	public long getBet()
	{
		return bet;
	}

	public List<com.bralevo.casino.common.types.game.response.Card> getCards()
	{
		return cards;
	}

	public int getIsDouble()
	{
		return isDouble;
	}

	public Integer getNumCoins()
	{
		return numCoins;
	}

	public void setBet(long bet)
	{
		this.bet = bet;
	}

	public void setCards(List<com.bralevo.casino.common.types.game.response.Card> cards)
	{
		this.cards = cards;
	}

	public void setIsDouble(int isDouble)
	{
		this.isDouble = isDouble;
	}

	public void setNumCoins(Integer numCoins)
	{
		this.numCoins = numCoins;
	}

	@GwtIncompatible
	@Override
	public String toString()
	{
		return "PokerClientStateInfo [bet=" + bet + ", numCoins=" + numCoins
			+ ", isDouble=" + isDouble + ", card=" + cards + ", "
			+ super.toString() + "]";
	}
}
