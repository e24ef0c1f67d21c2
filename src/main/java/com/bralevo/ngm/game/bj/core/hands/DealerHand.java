/*
 * Dealer's hand: a Hand that always uses the small card props and never counts as a Charlie. Its
 * insurance and blackjack checks look only at its first scored rank.
 */
package com.bralevo.ngm.game.bj.core.hands;

import com.bralevo.game.widget.ParentWidget;
import com.bralevo.ngm.game.bj.core.BJConfiguration;
import com.bralevo.ngm.game.bj.core.hands.score.Score;
import com.bralevo.ngm.game.common.table.ui.widget.Card;

import pythagoras.i.IPoint;
import pythagoras.i.Point;

public class DealerHand extends Hand {

    public DealerHand(ParentWidget parent) {
        super(parent);
    }

    @Override
    public boolean isCharlie() {
        return false;
    }

    /**
     * Needs at least one scored rank, because get(0) throws on an empty list.
     */
    public boolean isInsurancePossible() {
        return score.getRanks().get(0) == Card.Rank.A;
    }

    public boolean isBlackjackPossible() {
        return Score.getRankScore(score.getRanks().get(0)) == 10 || score.getRanks().get(0) == Card.Rank.A;
    }

    @Override
    public BJConfiguration.BJCardProps getConfig() {
        return config.getCards().getSmall();
    }

    @Override
    public void updateLayout() {
        if (cards.isEmpty()) {
            parent.setOrigin(0, parent.originY());
        } else {
            for (int i = 0; i < cards.size(); i++) {
                // The step is offset X minus card count minus one. With offset 30 and 3 cards this
                // gives x values 0, 26 and 52, and the last pass leaves origin X at 26.
                IPoint pos = new Point((getConfig().getOffset().x() - cards.size() - 1) * i, 0);
                cards.get(i).setPosition(pos.x(), pos.y());
                parent.setOrigin(pos.x() / 2, parent.originY());
            }
        }
    }
}
