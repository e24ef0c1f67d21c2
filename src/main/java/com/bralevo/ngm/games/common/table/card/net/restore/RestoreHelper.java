/*
 * Rebuilds client table state from server restore data. It deals server-supplied cards back into
 * players' main hands in the order the rules config names, and turns action strings into integers.
 * It also expands golden-chip bets into flat chip lists. All methods are static and share no
 * state; card restoring reads the "cards" and "rules" config items.
 */
package com.bralevo.ngm.games.common.table.card.net.restore;

import com.bralevo.casino.common.types.game.requests.tablegames.GoldenChipRequestData;
import com.bralevo.casino.common.types.game.requests.tablegames.GoldenChipsRequestData;
import com.bralevo.casino.common.types.game.response.Card;
import com.bralevo.casino.common.types.game.response.tablegames.GoldenChipResponseData;
import com.bralevo.casino.common.types.game.response.tablegames.GoldenChipsResponseData;
import com.bralevo.ngm.games.common.table.card.context.BjGame;
import com.bralevo.ngm.games.common.table.card.model.config.item.CardsConfig;
import com.bralevo.ngm.games.common.table.card.model.config.item.RulesConfig;
import com.bralevo.ngm.games.common.table.card.model.player.CardModel;
import com.bralevo.ngm.games.common.table.card.model.player.Player;
import com.bralevo.ngm.games.common.table.roulette.model.common.bet.BetUnit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class RestoreHelper {

    public static final String DISTRIBUTION_ORDER = "distribution";
    public static final String REVERSE_ORDER = "reverse";
    public static final String DIRECT_ORDER = "direct";

    private RestoreHelper() {
    }

    /**
     * Gives each player cardsForEachHand cards from serverCards and returns the cards left over,
     * still in server order. Too few cards makes remove throw IndexOutOfBoundsException.
     */
    public static List<CardModel> restorePlayerCards(List<Player> players, List<Card> serverCards) {
        List<CardModel> cards = new ArrayList<>();

        for (Card serverCard : serverCards) {
            cards.add(new CardModel(serverCard));
        }

        CardsConfig cardsConfig = (CardsConfig) BjGame.configItem("cards");
        RulesConfig rulesConfig = (RulesConfig) BjGame.configItem("rules");

        int initialCount = cardsConfig.getCardsForEachHand();

        // Round-robin from the front: with two players, two cards each and cards c0 to c3, the
        // first player gets c0 and c2, the second c1 and c3.
        if (DISTRIBUTION_ORDER.equals(rulesConfig.getRestoreCardsOrder())) {
            for (int cardIndex = 0; cardIndex < initialCount; cardIndex++) {
                for (Player player : players) {
                    player.getMainHand().addCard(cards.remove(0));
                }
            }
        }
        else {
            for (Player player : players) {
                for (int cardIndex = 0; cardIndex < initialCount; cardIndex++) {
                    CardModel card;
                    // Direct order gives the first player c0, c1 and the second c2, c3. Any other
                    // value, reverse included, takes from the end, giving the first player c3, c2
                    // and the second c1, c0.
                    if (DIRECT_ORDER.equals(rulesConfig.getRestoreCardsOrder())) {
                        card = cards.remove(0);
                    }
                    else {
                        card = cards.remove(cards.size() - 1);
                    }

                    player.getMainHand().addCard(card);
                }
            }
        }

        return cards;
    }

    public static List<Integer> serverActionsToInput(List<String> serverActions) {
        List<Integer> result;

        // Null or empty input yields an immutable empty list, so callers must not add to the
        // result.
        if (isEmpty(serverActions)) {
            result = Collections.emptyList();
        }
        else {
            result = new ArrayList<>(serverActions.size());
            for (String serverAction : serverActions) {
                // Each action must be a decimal integer string, or Integer.valueOf throws
                // NumberFormatException.
                result.add(Integer.valueOf(serverAction));
            }
        }

        return result;
    }

    public static BetUnit getBetUnit(Integer regular, List<Integer> golden) {
        return new BetUnit(regular, golden);
    }

    /**
     * Expands each value and count pair into count copies of the value's int value, so value 5
     * with count 3 adds 5, 5, 5. A null bet or an empty chip list gives an immutable empty list.
     */
    public static List<Integer> serverBetToGC(GoldenChipsRequestData serverBet) {
        List<Integer> goldenChips;

        if (serverBet == null || isEmpty(serverBet.getGoldenChips())) {
            goldenChips = Collections.emptyList();
        }
        else {
            goldenChips = new ArrayList<>();
            for (GoldenChipRequestData data : serverBet.getGoldenChips()) {
                for (int i = 0; i < data.getCount(); i++) {
                    goldenChips.add(data.getValue().intValue());
                }
            }
        }

        return goldenChips;
    }

    /**
     * Same expansion as the request-data overload, applied to the response-data types.
     */
    public static List<Integer> serverBetToGC(GoldenChipsResponseData serverBet) {
        List<Integer> goldenChips;

        if (serverBet == null || isEmpty(serverBet.getGoldenChips())) {
            goldenChips = Collections.emptyList();
        }
        else {
            goldenChips = new ArrayList<>();
            for (GoldenChipResponseData data : serverBet.getGoldenChips()) {
                for (int i = 0; i < data.getCount(); i++) {
                    goldenChips.add(data.getValue().intValue());
                }
            }
        }

        return goldenChips;
    }

    /**
     * Null-safe emptiness test shared by the conversions above.
     */
    public static <E> boolean isEmpty(Collection<E> collection) {
        return collection == null || collection.isEmpty();
    }

}
