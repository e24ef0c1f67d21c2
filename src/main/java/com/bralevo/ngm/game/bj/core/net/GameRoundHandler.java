/*
 * Delivers the end of a round to subclasses: finish stores the dealer cards and calls run, and
 * onFinish hands them to the abstract onFinish(List).
 */
package com.bralevo.ngm.game.bj.core.net;

import com.bralevo.ngm.game.common.core.DelayedHandler;
import com.bralevo.ngm.game.common.table.ui.widget.Card;

import java.util.List;

public abstract class GameRoundHandler extends DelayedHandler {

    private List<Card> dealerCards;

    public GameRoundHandler() {
        super(1);
    }

    /**
     * Reuses the last stored dealer cards, or null if none were stored.
     */
    public void finish() {
        run();
    }

    public void finish(List<Card> dealerCards) {
        this.dealerCards = dealerCards;
        run();
    }

    @Override
    public void onFinish() {
        onFinish(dealerCards);
    }
    
    public abstract void onFinish(List<Card> dealerCards);
}
