/*
 * Base blackjack hand, holding the inherited card list, a Score of added ranks, a ScoreLabel and a
 * Result. addCard reparents a card under the parent widget, lays the row out again and scores the
 * card if it is open. updateLayout places the cards and moves the parent's origin, firing
 * HandShiftedEvent when origin Y changes. Resize and game-reset handlers are registered at
 * construction and removed by reset. initScoreLabel must run before addCard, updateScoreLabel or
 * setActive(true), because they use the label without a null check.
 */
package com.bralevo.ngm.game.bj.core.hands;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.activity.ResizeScreenHandler;
import com.bralevo.game.widget.ParentWidget;
import com.bralevo.game.widget.controls.LabelWidget;
import com.bralevo.ngm.game.bj.core.BJConfiguration;
import com.bralevo.ngm.game.bj.core.events.HandShiftedEvent;
import com.bralevo.ngm.game.bj.core.factories.BjWidgetFactory;
import com.bralevo.ngm.game.bj.core.hands.score.Score;
import com.bralevo.ngm.game.bj.core.hands.score.ScoreLabel;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.core.utils.WidgetUtils;
import com.bralevo.ngm.game.common.table.ui.widget.Card;
import com.bralevo.ui.device.Orientation;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.ArrayList;
import java.util.List;

import pythagoras.i.IPoint;
import pythagoras.i.Point;

public class Hand extends com.bralevo.ngm.game.common.table.ui.Hand implements GameResetEvent.Handler {

    protected BJConfiguration config;
    protected ParentWidget parent;
    protected ScoreLabel scoreLabel;
    protected Score score = new Score();
    protected Result result;
    /**
     * Taken once at construction. The layout methods call getConfig again, so after an orientation
     * change or extra cards they can use different props.
     */
    protected BJConfiguration.BJCardProps cardsConfig;
    protected List<HandlerRegistration> handlers;

    public Hand(ParentWidget parent) {
        this.parent = parent;
        this.config = (BJConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION);
        // Must come after config is set, since getConfig and DealerHand's override both read it.
        this.cardsConfig = getConfig();

        handlers = new ArrayList<>();
        // Lays the cards out again on every screen resize, since orientation decides between
        // portrait and landscape props in getConfig.
        handlers.add(GameContext.eventBus().addHandler(ResizeScreenHandler.class, new ResizeScreenHandler() {
            @Override
            public void resizeScreen(int newWidth, int newHeight) {
                updateLayout();
            }
        }));
        handlers.add(GameContext.eventBus().addHandler(GameResetEvent.Handler.class, this));
    }

    public void updateScoreLabel() {
        if (isBlackjack()) {
            scoreLabel.setType(ScoreLabel.Type.BLACKJACK);
        } else {
            scoreLabel.setValue(score);
        }
    }

    public void initScoreLabel(LabelWidget scoreLabel) {
        this.scoreLabel = new ScoreLabel(scoreLabel);
    }

    /**
     * True only for exactly two ranks totalling 21 on the higher count; three cards reaching 21
     * are not blackjack.
     */
    public boolean isBlackjack() {
        return score.moreScore() == 21 && score.getRanks().size() == 2;
    }

    /**
     * Exactly ten ranks without busting; an eleventh card makes this false again.
     */
    public boolean isCharlie() {
        return score.getRanks().size() == 10 && !score.isBust();
    }

    protected void updateScoreWithResult() {
        // Empty, blackjack and Charlie hands keep their label, and PUSH leaves it unchanged. The
        // result must be non-null here because a switch on null throws; setResult only calls this
        // for a non-null result.
        if (!score.getRanks().isEmpty() && !isBlackjack() && !isCharlie()) {
            switch (getResult()) {
                case WIN:
                    scoreLabel.setType(ScoreLabel.Type.WIN);
                    break;
                case LOSS:
                    scoreLabel.setType(ScoreLabel.Type.LOSS);
                    break;
            }
        }
    }

    public void setActive(boolean active) {
        if (active) {
            if (isBlackjack()) {
                scoreLabel.setType(ScoreLabel.Type.BLACKJACK);
            } else {
                scoreLabel.setType(ScoreLabel.Type.ACTIVE);
            }
            scoreLabel.startAnimator();
        } else {
            // Deactivating tolerates a missing label; activating does not.
            if (scoreLabel != null) {
                scoreLabel.deactivate();
            }
        }
    }

    public void clearScore() {
        score.reset();
        if (scoreLabel != null) {
            scoreLabel.hideAndReset();
        }
    }

    public void setResult(Result result) {
        this.result = result;
        if (result != null) {
            updateScoreWithResult();
        }
    }

    public Result getResult() {
        return result;
    }

    @Override
    public void addCard(Card card) {
        // Adding the same card twice is ignored, so its rank is never counted twice.
        if (cards.contains(card)) {
            return;
        }
        BjWidgetFactory.buildCard(card);
        float scale = getScale();
        card.setScale(scale, scale);
        card.setShearX(skew);
        // A card held by another widget is detached and reparented, and the score label is put at
        // depth 2 each time this happens.
        if (card.getParent() != parent) {
            card.removeFromParent();
            Point pos = (Point) getNextCardPosition();
            pos.translate(card.originX(), 0);
            WidgetUtils.reparent(card, parent);
            scoreLabel.getWidget().setDepth(2);
        }
        // Added before updateLayout so that the new card counts in the size used by the layout and
        // by getConfig.
        super.addCard(card);
        updateLayout();

        // Face-down cards take space but add no rank; the label appears with the first open card.
        if (card.isOpen()) {
            score.add(card.getRank());
            scoreLabel.show();
            updateScoreLabel();
        }
    }

    public void clear() {
        // Hides and detaches each card before clearCards empties the list.
        for (Card card : cards) {
            card.setVisible(false);
            card.removeFromParent();
        }
        clearCards();
        clearScore();
    }

    /**
     * Relative position plus the parent's absolute position, minus its origin. For example,
     * relative (40,0) with the parent at (100,200) and origin (20,0) gives (120,200).
     */
    public IPoint getCardPosition(int index) {
        Point position = (Point) getRelativeCardPosition(index);
        IPoint abs = parent.getAbsolutePosition();
        position.translate(abs.x(), abs.y());
        position.translate(-parent.originX(), -parent.originY());
        return position;
    }

    public IPoint getRelativeCardPosition(int index) {
        BJConfiguration.BJCardProps config = getConfig();
        Point point;
        // Grid layout: with 3 cards per line and offset (30,10), index 5 lands in column 2, row 1,
        // giving (60,10).
        if (config.getCardsInLine() > 0) {
            int xIndex = index % config.getCardsInLine();
            int yIndex = index / config.getCardsInLine();
            int x = config.getOffset().x() * xIndex;
            int y = config.getOffset().y() * yIndex;
            point = new Point(x, y);
        } else {
            // A single row whose step shrinks with the index: offset 30 puts index 2 at x 56.
            point = new Point((config.getOffset().x() - index) * index, 0);
        }
        return point;
    }

    public BJConfiguration.BJCardProps getConfig() {
        // Portrait props in portrait orientation. Otherwise small props once the card count
        // exceeds a positive maxCardsBeforeResize (for example six cards against a limit of 5),
        // and default props in every other case.
        return GameContext.orientation() == Orientation.PORTRAIT ? config.getCards().getPortrait() :
                config.getCards().getMaxCardsBeforeResize() > 0 &&
                        config.getCards().getMaxCardsBeforeResize() < cards.size() ?
                        config.getCards().getSmall() : config.getCards().getDefault();
    }

    public IPoint getCardOffset() {
        return getConfig().getOffset();
    }

    public float getScale() {
        return getConfig().getScale();
    }

    public void updateLayout() {
        if (!cards.isEmpty()) {
            for (int i = 0; i < cards.size(); i++) {
                // With offset 30 and 4 cards the step is 25 and the x values are 0, 25, 50 and 75.
                // The last pass leaves origin X at 37, which is half the last x after integer
                // division.
                IPoint pos = new Point((getConfig().getOffset().x() - cards.size() - 1) * i, 0);
                cards.get(i).setPosition(pos.x(), pos.y());
                parent.setOrigin(pos.x() / 2, parent.originY());
            }

            // Origin Y follows the last card's y, and listeners receive old minus new as the
            // offset.
            int handOffset = cards.get(cards.size() - 1).y();
            if (parent.originY() != handOffset) {
                int delta = parent.originY() - handOffset;
                parent.setOrigin(parent.originX(), handOffset);
                GameContext.eventBus().fireEvent(new HandShiftedEvent(this, delta));
            }
        } else if (parent.originY() > 0) {
            int originY = parent.originY();
            parent.setOrigin(parent.originX(), 0);
            GameContext.eventBus().fireEvent(new HandShiftedEvent(this, originY));
        }
        if (cards.isEmpty()) {
            parent.setOrigin(0, parent.originY());
        }
    }

    public Score getScore() {
        return score;
    }

    public ScoreLabel getScoreLabel() {
        return scoreLabel;
    }

    public ParentWidget getParent() {
        return parent;
    }

    @Override
    public void reset() {
        // After a GameResetEvent this hand no longer lays out on resize and receives no further
        // resets.
        for (HandlerRegistration registration : handlers) {
            registration.removeHandler();
        }
        handlers.clear();
    }

    /**
     * Set by Engine from the dealer comparison; null means no result.
     */
    public enum Result {
        WIN, LOSS, PUSH
    }
}
