/*
 * A PlayerHand that always reports itself as split and never allows another split, so its 21 is
 * never a blackjack.
 */
package com.bralevo.ngm.game.bj.core.hands;

import com.bralevo.game.widget.ParentWidget;

public class SplitHand extends PlayerHand {

    public SplitHand(ParentWidget parent) {
        super(parent);
    }

    @Override
    public boolean canSplit() {
        return false;
    }

    @Override
    public boolean isSplit() {
        return true;
    }
}
