/*
 * Player hand that adds split and double state to Hand. split takes the last card out, canSplit
 * and canDouble decide whether those moves are allowed, and a split hand never counts as
 * blackjack.
 */
package com.bralevo.ngm.game.bj.core.hands;

import com.bralevo.game.widget.ParentWidget;
import com.bralevo.ngm.game.bj.core.hands.score.ScoreLabel;
import com.bralevo.ngm.game.common.table.ui.widget.Card;

public class PlayerHand extends Hand {

    protected boolean doubled;
    protected boolean split;

    public PlayerHand(ParentWidget parent) {
        super(parent);
    }

    public Card split() {
        split = true;
        // The score restarts from the removed card's rank alone, and the label goes back to normal
        // without animation; the caller receives the removed card.
        Card last = removeLastCard();
        score.reset();
        score.add(last.getRank());
        scoreLabel.setType(ScoreLabel.Type.NORMAL);
        scoreLabel.stopAnimator();
        updateScoreLabel();
        return last;
    }

    @Override
    public void clearScore() {
        super.clearScore();
        // Starting a new score also clears the doubled and split flags.
        doubled = split = false;
    }

    public boolean canSplit() {
        return !isSplit() && score.isCanSplit();
    }

    public boolean canDouble() {
        return score.getRanks().size() == 2;
    }

    @Override
    public boolean isBlackjack() {
        return super.isBlackjack() && !isSplit();
    }

    public boolean isSplit() {
        return split;
    }

    public void setSplit(boolean split) {
        this.split = split;
    }

    public boolean isDoubled() {
        return doubled;
    }

    public void setDoubled(boolean doubled) {
        this.doubled = doubled;
    }
}
