/*
 * Holds the state of an interrupted blackjack round restored from the server's client state: bets,
 * golden chips, recorded actions and the dealt cards converted to game cards. After construction,
 * nextPlayerCard hands out player cards one at a time through an internal cursor, and addTotalBet
 * accumulates a total while the round is rebuilt.
 */
package com.bralevo.ngm.game.bj.core.net;

import com.bralevo.casino.common.types.game.mhbj.response.BlackjackClientStateInfo;
import com.bralevo.casino.common.types.game.response.tablegames.GoldenChipsResponseData;
import com.bralevo.ngm.game.common.table.ui.widget.Card;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class BrokenGameData {
    
    private List<Long> bets;
    private List<GoldenChipsResponseData> goldenBets;
    private List<Integer> actions;
    private List<Card> playerCards;
    private Card dealerCard;
    /**
     * Cursor into playerCards for nextPlayerCard; starts at 0.
     */
    private int cardIndex;
    /**
     * Defaults to an empty list, so the getter returns no null when the state has no golden chip
     * completion flags.
     */
    private List<Boolean> gcCompleteActions = new LinkedList<>();
    private int totalBet;
    
    public BrokenGameData(BlackjackClientStateInfo data) {
        bets = data.getBets();              
        goldenBets = data.getGoldenChipsDatas();
        if (data.getActions() != null) {
            // Actions arrive as numeric strings and are parsed to integers, and a non-numeric
            // entry throws NumberFormatException; a null list becomes an immutable empty list.
            actions = new ArrayList<>(data.getActions().size());
            for (String act : data.getActions()) {
                actions.add(Integer.valueOf(act));
            }
        } else {
            actions = Collections.emptyList();
        }
        if (data.getGoldenChipCompleteAction() != null) {
            gcCompleteActions = data.getGoldenChipCompleteAction();        
        }
        playerCards = CardsConverter.gameCards(data.getPlayerCards());
        // Only the first dealer card is kept; the state must hold at least one dealer card or
        // get(0) throws.
        dealerCard = CardsConverter.gameCard(data.getDealerCards().get(0));
        
        // Every converted card, player and dealer, is flipped once before use.
        for (Card card : playerCards) {
            card.flip();        
        }
        dealerCard.flip();
    }

    
    public List<Boolean> getGoldenChipCompleteActions() {
        return gcCompleteActions;
    }
    
    public List<Long> getBets() {
        return bets;
    }

    public List<Integer> getActions() {
        return actions;
    }

    public List<Card> getPlayerCards() {
        return playerCards;
    }

    public List<GoldenChipsResponseData> getGoldenBets() {
        return goldenBets;
    }

    public Card getDealerCard() {
        return dealerCard;
    }

    public Card nextPlayerCard() {
        // Returns cards in stored order, then null once all are used; the cursor never resets.
        return cardIndex < playerCards.size() ? playerCards.get(cardIndex++) : null;
    }
    
    public void addTotalBet(int bet) {
        totalBet += bet;
    }

    public int getTotalBet() {
        return totalBet;
    }
    
}
