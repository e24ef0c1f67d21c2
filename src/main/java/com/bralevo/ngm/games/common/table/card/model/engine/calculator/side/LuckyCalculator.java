/*
 * Classifies the player's cards plus the dealer's first card into a "lucky" side-bet outcome.
 * getWinType builds the three-card set, and calculateType tests it from the highest tier down:
 * three sevens, six-seven-eight, 21, then 20 and 19. Each tier splits into suited and unsuited
 * variants where the payout table has them. isBigWin lets callers single out the 777 and 678
 * outcomes.
 */
package com.bralevo.ngm.games.common.table.card.model.engine.calculator.side;

import com.bralevo.ngm.games.common.table.card.model.player.Score;
import com.bralevo.ngm.game.common.table.ui.widget.Card;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LuckyCalculator extends BaseSideBetCalculator {

    public static final String LUCKY_TYPE = "lucky";
    public static final String SUITED_777 = "suited_777";
    public static final String UNSUITED_777 = "unsuited_777";
    public static final String SUITED_678 = "suited_678";
    public static final String UNSUITED_678 = "unsuited_678";
    public static final String SUITED_21 = "suited_21";
    public static final String UNSUITED_21 = "unsuited_21";
    public static final String ANY_20 = "any_20";
    public static final String ANY_19 = "any_19";

    private static final int PLUS_THREE_CARDS_COUNT = 3;

    private static final int POINTS_20 = 20;
    private static final int POINTS_19 = 19;

    private final Comparator<Card> comparator = new CardComparator();

    public LuckyCalculator() {
        super(LUCKY_TYPE);
    }

    @Override
    public String getWinType(List<Card> playerCards, List<Card> dealerCards) {
        // The copy keeps the caller's list unchanged when the dealer card is appended; dealerCards
        // must hold at least one card, or get(0) throws.
        List<Card> cards = new ArrayList<>(playerCards);
        cards.add(dealerCards.get(0));

        // Only a player hand of exactly two cards gives three cards; any other hand size resolves
        // to NONE.
        return cards.size() == PLUS_THREE_CARDS_COUNT ? calculateType(cards) : NONE;
    }

    private String calculateType(List<Card> cards) {
        String result;
        final boolean suited = isSuited(cards);

        // Order matters: three sevens and six-seven-eight both total 21, so these checks must run
        // before the 21 check or they would be reported as plain 21.
        if (isTripleSeven(cards)) {
            result = suited ? SUITED_777 : UNSUITED_777;
        }
        else if (isStraight(cards)) {
            result = suited ? SUITED_678 : UNSUITED_678;
        }
        else {
            Score score = new Score(cards);

            if (score.hasMaxPoints()) {
                result = suited ? SUITED_21 : UNSUITED_21;
            }
            else {
                // Both the main and the lower total are tried, so a hand reaching 20 or 19 on
                // either counting qualifies.
                double points = score.getPoints();
                double lowerPoints = score.getLowerPoints();

                if (points == POINTS_20 || lowerPoints == POINTS_20) {
                    result = ANY_20;
                }
                else if (points == POINTS_19 || lowerPoints == POINTS_19) {
                    result = ANY_19;
                }
                else {
                    result = NONE;
                }
            }
        }

        return result;
    }

    private boolean isTripleSeven(List<Card> cards) {
        Card.Rank first = cards.get(0).getRank();
        // Matches only when the first card is a seven and every card shares its rank.
        if (first == Card.Rank.SEVEN) {
            for (Card card : cards) {
                if (card.getRank() != first) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    private boolean isSuited(List<Card> cards) {
        Card.Suit first = cards.get(0).getSuit();
        for (Card card : cards) {
            if (card.getSuit() != first) {
                return false;
            }
        }

        return true;
    }

    /**
     * Matches only when the sorted cards start with a six and each following card's rank ordinal
     * is one above the previous. Trace: ordinals o, o+1, o+2 raise count to 3 and match; six, six,
     * seven gives o (count 1), o again (skipped, needs o+1), o+1 (count 2), and 2 ≠ 3 fails.
     */
    private boolean isStraight(List<Card> cards) {
        final List<Card> sorted = getSortedCards(cards);

        final Card.Rank firstCardRank = sorted.get(0).getRank();
        int count = 0;
        if (firstCardRank == Card.Rank.SIX) {
            final int plus = firstCardRank.ordinal();
            for (Card card : sorted) {
                final boolean valid = card.getRank().ordinal() - plus == count;
                if (valid) {
                    count++;
                }
            }
        }

        return count == sorted.size();
    }

    private List<Card> getSortedCards(List<Card> cards) {
        List<Card> result = new ArrayList<>(cards);
        Collections.sort(result, comparator);
        return result;
    }

    /**
     * True for the 777 and 678 outcomes in either suit variant; 21, 20 and 19 are not big wins.
     */
    public static boolean isBigWin(String winType) {
        return SUITED_777.equals(winType) || UNSUITED_777.equals(winType) || SUITED_678.equals(winType)
                || UNSUITED_678.equals(winType);
    }

}
