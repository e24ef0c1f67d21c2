/*
 * Response holder for the end of a round, pairing the dealer's cards with a credit value; both
 * start as null and toString prints both.
 */
package com.bralevo.casino.common.types.game.mhbj.response;

import com.bralevo.casino.common.types.game.response.Card;
import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

public class BlackJackFinishInfo implements IInfo {

    private List<Card> dealerCards;
    /**
     * Boxed Long, so it can be null, unlike the primitive credit in the deal info.
     */
    private Long credit;
    public Long getCredit() {
        return credit;
    }

    public void setCredit(Long credit) {
        this.credit = credit;
    }
    
    public List<Card> getDealerCards() {
		return dealerCards;
	}

	public void setDealerCards(List<Card> dealerCards) {
		this.dealerCards = dealerCards;
	}

	@Override
    public String toString() {
        return "BlackJackFinishInfo [dealerCards=" + dealerCards + ", credit=" + credit + "]";
    }
	
}
