/*
 * Snapshot of a blackjack table sent to the client: the total stake and its golden chip data, plus
 * lists of per-bet amounts, golden chip data, completion flags, action names, and the player and
 * dealer cards. Every field is a reference type, so each reads null until its setter runs, and
 * setters store the given lists without copying them. toString gathers all eight fields into one
 * line for logging.
 */
package com.bralevo.casino.common.types.game.mhbj.response;

import com.bralevo.casino.common.types.game.response.Card;
import com.bralevo.casino.common.types.game.response.tablegames.GoldenChipsResponseData;
import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

public class BlackjackClientStateInfo implements IInfo {

    /**
     * Boxed Long, so a missing total stays null instead of reading 0.
     */
    private Long totalBet;
    private GoldenChipsResponseData totalGoldenChipsData;
    /**
     * Nothing here ties the size of this list to bets or goldenChipsDatas; any pairing by index is
     * up to the code that fills them.
     */
    private List<Boolean> goldenChipCompleteAction;
    private List<Long> bets;
    private List<GoldenChipsResponseData> goldenChipsDatas;
    private List<String> actions;
    private List<Card> playerCards;
    private List<Card> dealerCards;

    @Override
    public String toString() {
        // The log labels differ from two field names: totalGoldenChipsData prints as
        // totalGoldenChips, and goldenChipsDatas prints as goldenChipsList.
        return "BlackjackClientStateInfo [totalBet=" + totalBet + ", totalGoldenChips=" + totalGoldenChipsData
                + ", goldenChipCompleteAction=" + goldenChipCompleteAction + ", bets=" + bets + ", goldenChipsList="
                + goldenChipsDatas + ", actions=" + actions + ", playerCards=" + playerCards + ", dealerCards="
                + dealerCards + "]";
    }

    public List<Boolean> getGoldenChipCompleteAction() {
        return goldenChipCompleteAction;
    }

    public void setGoldenChipCompleteAction(List<Boolean> goldenChipCompleteAction) {
        this.goldenChipCompleteAction = goldenChipCompleteAction;
    }

    public Long getTotalBet() {
        return totalBet;
    }

    public List<Long> getBets() {
        return bets;
    }

    public List<String> getActions() {
        return actions;
    }

    public List<Card> getPlayerCards() {
        return playerCards;
    }

    public List<Card> getDealerCards() {
        return dealerCards;
    }

    public void setTotalBet(Long totalBet) {
        this.totalBet = totalBet;
    }

    public void setBets(List<Long> bets) {
        this.bets = bets;
    }

    public void setActions(List<String> actions) {
        this.actions = actions;
    }

    public void setPlayerCards(List<Card> playerCards) {
        this.playerCards = playerCards;
    }

    public void setDealerCards(List<Card> dealerCards) {
        this.dealerCards = dealerCards;
    }

    public GoldenChipsResponseData getTotalGoldenChipsData() {
        return totalGoldenChipsData;
    }

    public void setTotalGoldenChipsData(GoldenChipsResponseData totalGoldenChipsData) {
        this.totalGoldenChipsData = totalGoldenChipsData;
    }

    public List<GoldenChipsResponseData> getGoldenChipsDatas() {
        return goldenChipsDatas;
    }

    public void setGoldenChipsDatas(List<GoldenChipsResponseData> goldenChipsDatas) {
        this.goldenChipsDatas = goldenChipsDatas;
    }
}
