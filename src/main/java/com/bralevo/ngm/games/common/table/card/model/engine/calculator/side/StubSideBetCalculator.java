/*
 * Side-bet calculator that never pays: every hand resolves to NONE with payout 0, and its check
 * order is NONE rather than EARLY.
 */
package com.bralevo.ngm.games.common.table.card.model.engine.calculator.side;

import com.bralevo.ngm.game.common.table.ui.widget.Card;

import java.util.List;

public class StubSideBetCalculator implements ISideBetCalculator {

    @Override
    public float getPayout(String winType) {
        return 0f;
    }

    @Override
    public String getWinType(List<Card> playerCards, List<Card> dealerCards) {
        return BaseSideBetCalculator.NONE;
    }

    @Override
    public String getCheckOrder() {
        return BaseSideBetCalculator.NONE;
    }
}
