/*
 * Deals cards from a shoe rebuilt from the "rules" config, handing out queued cheat cards in order
 * before drawing random cards without replacement. The shoe starts empty, so updateDeck, reset or
 * addCheat must run before the first nextCard.
 */
package com.bralevo.ngm.games.common.table.card.model.state;

import com.bralevo.ngm.games.common.table.card.context.BjGame;
import com.bralevo.ngm.games.common.table.card.model.config.item.RulesConfig;
import com.bralevo.ngm.games.common.table.ui.widget.Card;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CardsGenerator {

    protected final Random random;
    protected final List<Card> decks;
    protected final List<Card> cheats;

    public CardsGenerator() {
        random = new Random();
        decks = new ArrayList<>();
        cheats = new ArrayList<>();
    }

    /**
     * Get next card
     *
     * @return card
     */
    public Card nextCard() {
        Card result;

        if (!cheats.isEmpty()) {
            result = cheats.remove(0);
        }
        else {
            // Removing a random index draws without replacement; an empty shoe makes nextInt(0)
            // throw IllegalArgumentException.
            result = decks.remove(random.nextInt(decks.size()));
        }

        return result;
    }

    public void updateDeck() {
        decks.clear();

        RulesConfig rulesConfig = (RulesConfig) BjGame.configItem("rules");

        int decksCount = rulesConfig.getDecksCount();

        for (Card.Suit suit : Card.Suit.values()) {
            for (Card.Rank rank : Card.Rank.values()) {
                // Each suit and rank is added decksCount times, so with two decks every card
                // appears twice.
                for (int i = 0; i < decksCount; i++) {
                    decks.add(new Card(rank, suit));
                }
            }
        }
    }

    public void addCheat(String cheat) {
        cheats.clear();
        updateDeck();

        if (cheat != null) {
            // The first five characters, the length of "test ", are dropped without checking them;
            // the rest is split on commas and each piece goes through Card.valueOf.
            String[] cardStrings = cheat.substring("test ".length()).split(",");
            for (String cardString : cardStrings) {
                Card card = Card.valueOf(cardString);
                // Pieces with no parsed rank are skipped, and a rank with no suit is given clubs.
                if (card != null && card.getRank() != null) {
                    if (card.getSuit() == null) {
                        card = new Card(card.getRank(), Card.Suit.CLUBS);
                    }
                    cheats.add(card);
                }
            }
        }
    }

    public void reset() {
        updateDeck();
        cheats.clear();
    }
}
