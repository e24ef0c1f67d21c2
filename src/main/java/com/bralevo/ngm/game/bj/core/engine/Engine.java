/*
 * Settles a round of blackjack. The constructor gathers each player's bet into the inherited bets
 * list. calculateResults compares every player's main and split hand against the single dealer
 * hand and stores WIN, LOSS or PUSH on each. clear re-runs the card layout of every hand.
 */
package com.bralevo.ngm.game.bj.core.engine;

import com.bralevo.ngm.game.bj.core.hands.DealerHand;
import com.bralevo.ngm.game.bj.core.hands.Hand;
import com.bralevo.ngm.game.bj.core.hands.score.ScoreComparator;
import com.bralevo.ngm.game.bj.core.ui.Player;
import com.bralevo.ngm.game.common.table.TableEngine;
import com.bralevo.ngm.game.common.table.ui.BetArea;

import java.util.ArrayList;
import java.util.List;

public class Engine extends TableEngine {

    private DealerHand dealerHand;
    private List<Player> players;
    private BetArea winChips;

    public Engine(DealerHand dealerHand, List<Player> players, BetArea winChips) {
        super(null);
        this.dealerHand = dealerHand;
        this.players = players;
        this.winChips = winChips;
        // One entry per player, in the same order as players.
        this.bets = new ArrayList<>();
        for (Player player : players) {
            bets.add(player.getBet());
        }
    }

    public void calculateResults() {
        for (Player player : players) {
            checkHandResult(player.getHand());
            checkHandResult(player.getSplitHand());
        }
    }

    public void clear() {
        for (Player player : players) {
            player.getHand().updateLayout();
            player.getSplitHand().updateLayout();
        }
        dealerHand.updateLayout();
    }

    /**
     * A hand whose larger score is not positive gets a null result, which setResult accepts
     * without touching its label. Otherwise the sign of the comparison picks the result, and zero
     * means a push.
     */
    private void checkHandResult(Hand hand) {
        Hand.Result handResult = null;
        if (hand.getScore().moreScore() > 0) {
            int result = ScoreComparator.compare(hand, dealerHand);
            if (result < 0) {
                handResult = Hand.Result.LOSS;
            } else if (result > 0) {
                handResult = Hand.Result.WIN;
            } else {
                handResult = Hand.Result.PUSH;
            }
        }

        hand.setResult(handResult);
    }

    public DealerHand getDealerHand() {
        return dealerHand;
    }

    public List<Player> getPlayers() {
        return players;
    }

    public BetArea getWinChips() {
        return winChips;
    }
}
