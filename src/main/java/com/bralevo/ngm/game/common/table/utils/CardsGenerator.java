package com.bralevo.ngm.game.common.table.utils;

import com.bralevo.ngm.game.common.table.ui.widget.Card;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The offline table's shoe: random cards, or first the ranks the player's cheats asked for (each
 * taken once, in order, with a random suit).
 */
public final class CardsGenerator {

    private static final Random RANDOM = new Random();
    private static final List<Card.Rank> CHEAT_RANKS = new ArrayList<>();

    private CardsGenerator() {
    }

    /** The ranks the next cards will have; callers add to it and clear it. */
    public static List<Card.Rank> getCheatRanks() {
        return CHEAT_RANKS;
    }

    /** The next card of the shoe. */
    public static Card next() {
        Card.Suit suit = Card.Suit.values()[RANDOM.nextInt(Card.Suit.values().length)];
        Card.Rank rank = CHEAT_RANKS.isEmpty()
                ? Card.Rank.values()[RANDOM.nextInt(Card.Rank.values().length)]
                : CHEAT_RANKS.remove(0);
        return new Card(rank, suit);
    }
}
