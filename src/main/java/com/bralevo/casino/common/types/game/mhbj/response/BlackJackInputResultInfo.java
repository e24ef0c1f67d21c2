package com.bralevo.casino.common.types.game.mhbj.response;

import com.bralevo.casino.common.types.game.response.Card;
import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

/**
 * The result of a player's decision: the action taken, the cards it drew (one for hit and
 * double, two for split, none for stand and insurance) and the hand it was played on.
 */
public class BlackJackInputResultInfo implements IInfo {

    private int action;
    private List<Card> cardsInfo;
    private int handIndex;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public List<Card> getCardsInfo() {
        return cardsInfo;
    }

    public void setCardsInfo(List<Card> cardsInfo) {
        this.cardsInfo = cardsInfo;
    }

    public int getHandIndex() {
        return handIndex;
    }

    public void setHandIndex(int handIndex) {
        this.handIndex = handIndex;
    }

    @Override
    public String toString() {
        return "BlackJackInputResultInfo [action=" + action + ", cardsInfo=" + cardsInfo + ", handIndex=" + handIndex + "]";
    }
}
