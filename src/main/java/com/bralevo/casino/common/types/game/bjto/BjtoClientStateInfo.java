/*
 * Mutable snapshot of a table-game client state, extending AbstractClientStateInfo with bet
 * amounts, golden chip data, side bets, available actions and player and dealer cards. Every field
 * is public and starts null. Each setter stores the reference it receives, and each getter returns
 * the stored reference. A list passed in or read out therefore stays shared with this object, and
 * later changes to that list show here.
 */
package com.bralevo.casino.common.types.game.bjto;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractClientStateInfo;
import com.bralevo.casino.common.types.game.response.Card;
import com.bralevo.casino.common.types.game.response.tablegames.GoldenChipPositionResponseData;
import com.bralevo.casino.common.types.game.response.tablegames.GoldenChipsResponseData;

import java.util.List;

public class BjtoClientStateInfo extends AbstractClientStateInfo {
    /**
     * Boxed, so an amount that was never set reads as null rather than zero.
     */
    public Long             totalBet;
    /**
     * Kept in the order given; no method in this class reorders or copies it.
     */
    public List<Long>       bets;
    public Long             dealerBet;
    public List<String>     actions;
    /**
     * Each entry can be turned into one outgoing string by BjtoMarshaller.marshall.
     */
    public List<BjtoSideBet> sideBets;

    public List<GoldenChipPositionResponseData> positionGoldenChips;

    /**
     * Response-side golden chip data; the dealer's share is held separately in dealerGCBet.
     */
    public List<GoldenChipsResponseData>        goldenChipsDatas;
    public GoldenChipsResponseData              dealerGCBet;

    /**
     * Cards are stored as received; this class doesn't sort or check them.
     */
    public List<Card>       playerCards;
    public List<Card>       dealerCards;

    public List<String> getActions() {
        return actions;
    }

    public List<Long> getBets() {
        return bets;
    }

    public Long getDealerBet() {
        return dealerBet;
    }

    public List<Card> getDealerCards() {
        return dealerCards;
    }

    public GoldenChipsResponseData getDealerGCBet() {
        return dealerGCBet;
    }

    public List<GoldenChipsResponseData> getGoldenChipsDatas() {
        return goldenChipsDatas;
    }

    public List<Card> getPlayerCards() {
        return playerCards;
    }

    public List<GoldenChipPositionResponseData> getPositionGoldenChips() {
        return positionGoldenChips;
    }

    public List<BjtoSideBet> getSideBets() {
        return sideBets;
    }

    public Long getTotalBet() {
        return totalBet;
    }

    public void setActions(final List<String> actions) {
        this.actions = actions;
    }

    public void setBets(final List<Long> bets) {
        this.bets = bets;
    }

    public void setDealerBet(final Long dealerBet) {
        this.dealerBet = dealerBet;
    }

    public void setDealerCards(final List<Card> dealerCards) {
        this.dealerCards = dealerCards;
    }

    public void setDealerGCBet(final GoldenChipsResponseData dealerGCBet) {
        this.dealerGCBet = dealerGCBet;
    }

    public void setGoldenChipsDatas(final List<GoldenChipsResponseData> goldenChipsDatas) {
        this.goldenChipsDatas = goldenChipsDatas;
    }

    public void setPlayerCards(final List<Card> playerCards) {
        this.playerCards = playerCards;
    }

    public void setPositionGoldenChips(final List<GoldenChipPositionResponseData> positionGoldenChips) {
        this.positionGoldenChips = positionGoldenChips;
    }

    public void setSideBets(final List<BjtoSideBet> sideBets) {
        this.sideBets = sideBets;
    }

    public void setTotalBet(final Long totalBet) {
        this.totalBet = totalBet;
    }

    /**
     * Lists all ten fields in an order that differs from their declaration, and leaves out
     * AbstractClientStateInfo's own state because super.toString() is not called.
     */
    @Override
    @GwtIncompatible
    public String toString() {
        return "BjtoClientStateInfo{" +
                "totalBet=" + totalBet +
                ", bets=" + bets +
                ", goldenChipsDatas=" + goldenChipsDatas +
                ", dealerBet=" + dealerBet +
                ", dealerGCBet=" + dealerGCBet +
                ", sideBets=" + sideBets +
                ", actions=" + actions +
                ", playerCards=" + playerCards +
                ", dealerCards=" + dealerCards +
                ", positionGoldenChips=" + positionGoldenChips +
                '}';
    }
}
