/*
 * Mutable response holder for a deal: the player's credit, which players have placed bets, the
 * dealt player cards and one dealer card, all reached through plain getters and setters. Setters
 * keep the passed list references as they are, and toString prints every field for logging.
 */
package com.bralevo.casino.common.types.game.mhbj.response;

import com.bralevo.casino.common.types.game.response.Card;
import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

public class BlackJackDealInfo implements IInfo {

    /**
     * Primitive long, so it reads 0 until set, unlike the lists and the card, which read null.
     */
    private long credit;
    private List<Integer> placedBetPlayers;
    private List<Card> playerCards;
    private Card dealerCard;
    public long getCredit() {
        return credit;
    }

    public void setCredit(long credit) {
        this.credit = credit;
    }

    public List<Integer> getPlacedBetPlayers() {
        return placedBetPlayers;
    }

    public void setPlacedBetPlayers(List<Integer> placedBetPlayers) {
        this.placedBetPlayers = placedBetPlayers;
    }


    public Card getDealerCard() {
		return dealerCard;
	}

	public void setDealerCard(Card dealerCard) {
		this.dealerCard = dealerCard;
	}

	public List<Card> getPlayerCards() {
		return playerCards;
	}

	public void setPlayerCards(List<Card> playerCards) {
		this.playerCards = playerCards;
	}

	@Override
    public String toString() {
        return "BlackJackDealInfo [credit=" + credit + ", placedBetPlayers=" + placedBetPlayers + ", playerCards=" + playerCards + ", dealerCard=" + dealerCard + "]";
    }

}
