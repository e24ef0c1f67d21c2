/*
 * Turns a list of card ranks into a comma-separated string, pairing each rank with a randomly
 * picked suit letter and prefixing "test ".
 */
package com.bralevo.ngm.game.bj.core.net;

import com.bralevo.ngm.game.common.table.ui.widget.Card;

import java.util.List;
import java.util.Random;

class ServerCheatsConverter {

    private final static Random RANDOM = new Random();
    private final static char[] SUITS = new char[]{'C', 'D', 'H', 'S'};

    public static String convert(List<Card.Rank> cheats) {
        // An empty list is rejected instead of producing a string with no cards.
        if (cheats.isEmpty()) {
            throw new IllegalArgumentException("Cheats are empty");
        }
        StringBuilder result = new StringBuilder();
        for (Card.Rank cheat : cheats) {
            if (result.length() != 0) {
                result.append(",");
            }
            char suit = SUITS[RANDOM.nextInt(SUITS.length)];
            result.append(suit).append(cheat.toString());
        }
        return "test " + result.toString();
    }
}
