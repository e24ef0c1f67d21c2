/*
 * Converts cards between the server message type, which carries suit and rank as strings of enum
 * ordinals, and the game widget Card type. The two-argument gameCards also restores deal order
 * from the per-hand list the server sends.
 */
package com.bralevo.ngm.game.bj.core.net;

import com.bralevo.ngm.game.common.table.ui.widget.Card;

import java.util.ArrayList;
import java.util.List;

public class CardsConverter {
        
    /**
     * playerCards holds two cards per hand, with hands in reverse deal order. Output is the first
     * cards, then the dealer card, then the second cards, then a default-built Card. For example,
     * [c1,c4,c0,c3] with dealer c2 gives [c0,c1,c2,c3,c4,blank]. An odd trailing card is ignored.
     */
    public static List<Card> gameCards(List<com.bralevo.casino.common.types.game.response.Card> playerCards, com.bralevo.casino.common.types.game.response.Card dealerCard) {
        List<Card> cards = new ArrayList<>(playerCards.size() + 1);
        
        int handsCount = playerCards.size() / 2;
        int i;
        for (i = 0; i < handsCount; i++) {
            cards.add(gameCard(playerCards.get(handsCount * 2 - 2 - i * 2)));
        }
        cards.add(gameCard(dealerCard));
        for (i = 0; i < handsCount; i++) {
            cards.add(gameCard(playerCards.get(handsCount * 2 - 1 - i * 2)));
        }
        cards.add(new Card());
        return cards;
    } 
    
    public static List<Card> gameCards(List<com.bralevo.casino.common.types.game.response.Card> serverCards) {
        List<Card> gameCards = new ArrayList<>(serverCards.size());
        for (com.bralevo.casino.common.types.game.response.Card card : serverCards) {
            gameCards.add(gameCard(card));
        }
        return gameCards;
    }
    
    public static Card gameCard(com.bralevo.casino.common.types.game.response.Card card) {
        // Both strings are parsed as ordinals; a non-numeric value or an index outside the enum
        // throws.
        int suitIndex = Integer.valueOf(card.getSuit());
        int rankIndex = Integer.valueOf(card.getValue());
        Card.Suit suit = Card.Suit.values()[suitIndex];
        Card.Rank rank = Card.Rank.values()[rankIndex];
        return new Card(rank, suit);
    }

    public static com.bralevo.casino.common.types.game.response.Card serverCard(Card card) {
        // Writes ordinals, so gameCard(serverCard(c)) returns the same rank and suit; reordering
        // either enum changes the values sent.
        String suite = String.valueOf(card.getSuit().ordinal());
        String value = String.valueOf(card.getRank().ordinal());
        return new com.bralevo.casino.common.types.game.response.Card(suite, value);
    }
    
}
