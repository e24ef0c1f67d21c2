/*
 * Holds client state for a multi-hand Jacks or Better round on top of the inherited game info:
 * stake, coins per card, dealt cards, initial win, double flags and main game totals. Each field
 * is public and boxed, with a matching getter and setter. A field reads null until it is set,
 * unless an initializer gives it a default. toString lists every field and then the parent's text.
 */
package com.bralevo.casino.common.types.game.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

import java.util.List;

public class JacksOrBetterMultihandClientStateInfo extends AbstractCasinoGameInfo
{

	public Long bet;
	//coins bet on each card
	public Integer numCoins;
	/**
	 * isDouble defaults to false and handCount to 1. A freshly built object therefore reads as one
	 * hand with isDouble false until the setters change them.
	 */
	public Boolean isDouble = false;
	//number of hands
	public Integer handCount = 1;
	//cards dealt to player
	public List<com.bralevo.casino.common.types.game.response.Card> cards = null;
	//initial win in base game
	public Long initialWin;
	/**
	 * An Integer, unlike the Boolean isDouble. It has no default, so it stays null until set.
	 */
	public Integer isDoubleFull;
	// total bet of main game
	public Long mainGameTotalBet;
	/**
	 * A Long, unlike the Integer numCoins. It has no default, so it stays null until set.
	 */
	public Long coinCount;

	public Long getBet()
	{
		return bet;
	}

	public List<com.bralevo.casino.common.types.game.response.Card> getCards()
	{
		return cards;
	}

	public Long getCoinCount()
	{
		return coinCount;
	}

	public Integer getHandCount()
	{
		return handCount;
	}

	public Long getInitialWin()
	{
		return initialWin;
	}

	public Boolean getIsDouble()
	{
		return isDouble;
	}

	public Integer getIsDoubleFull()
	{
		return isDoubleFull;
	}

	public Long getMainGameTotalBet()
	{
		return mainGameTotalBet;
	}

	public Integer getNumCoins()
	{
		return numCoins;
	}

	public void setBet(Long bet)
	{
		this.bet = bet;
	}

	public void setCards(List<com.bralevo.casino.common.types.game.response.Card> cards)
	{
		this.cards = cards;
	}

	public void setCoinCount(Long coinCount)
	{
		this.coinCount = coinCount;
	}

	public void setHandCount(Integer handCount)
	{
		this.handCount = handCount;
	}

	public void setInitialWin(Long initialWin)
	{
		this.initialWin = initialWin;
	}

	public void setIsDouble(Boolean isDouble)
	{
		this.isDouble = isDouble;
	}

	public void setIsDoubleFull(Integer isDoubleFull)
	{
		this.isDoubleFull = isDoubleFull;
	}

	public void setMainGameTotalBet(Long mainGameTotalBet)
	{
		this.mainGameTotalBet = mainGameTotalBet;
	}

	public void setNumCoins(Integer numCoins)
	{
		this.numCoins = numCoins;
	}

	@GwtIncompatible
	@Override
	public String toString()
	{
		// Labels the list as card= and appends the List's own toString, so it prints null when no
		// cards were set.
		return "JacksOrBetterClientStateInfo [bet=" + bet + ", numCoins=" + numCoins
			+ ", isDouble=" + isDouble + ", handCount=" + handCount + ", card="
			+ cards + ", initialWin=" + initialWin + ", isDoubleFull=" + isDoubleFull
			+ ", mainGameTotalBet=" + mainGameTotalBet + ", coinCount=" + coinCount
			+ ", " + super.toString() + "]";
	}
}
