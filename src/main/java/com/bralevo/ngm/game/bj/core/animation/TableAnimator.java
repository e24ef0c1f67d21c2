/*
 * Plays the blackjack table animations. Chips fly between dealer, bets, win pile and coin hole,
 * cards are dealt from the deck into hands with an optional flip, and finished hands are gathered
 * to the pack. Each method queues steps (delays, translations, scalings and actions) on a widget's
 * WidgetAnimator, which runs them in order. Follow-up work is chained through end-handler
 * Runnables, so a bet is settled only after its chips land and a hand is cleared only after its
 * bet is settled. In turbo mode most movement is skipped and replaced by immediate state changes
 * or short configured delays. Positions are taken as absolute points and converted with localPos
 * against the parent panel before being animated.
 */
package com.bralevo.ngm.game.bj.core.animation;

import com.bralevo.game.animation.Interpolator;
import com.bralevo.game.animation.events.OnUpdateHandler;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.media.AudioManager;
import com.bralevo.game.media.events.FinishedHandler;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.animation.WidgetAnimator;
import com.bralevo.ngm.game.bj.core.BJConfiguration;
import com.bralevo.ngm.game.bj.core.engine.Engine;
import com.bralevo.ngm.game.bj.core.factories.BjWidgetFactory;
import com.bralevo.ngm.game.bj.core.hands.Hand;
import com.bralevo.ngm.game.bj.core.main.BjView;
import com.bralevo.ngm.game.bj.core.ui.Player;
import com.bralevo.ngm.game.bj.core.utils.BJSound;
import com.bralevo.ngm.game.bj.core.utils.animation.BezierTranslateStrategy;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.utils.WidgetUtils;
import com.bralevo.ngm.game.common.table.ISettings;
import com.bralevo.ngm.game.common.table.Sound;
import com.bralevo.ngm.game.common.table.ui.BetArea;
import com.bralevo.ngm.game.common.table.ui.widget.Card;
import com.bralevo.ngm.game.common.table.ui.widget.ChipStack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import pythagoras.i.IPoint;
import pythagoras.i.Point;

public class TableAnimator extends com.bralevo.ngm.game.common.table.animation.TableAnimator {

    /**
     * Source of the deck, pack, dealer, player, table and coin-hole widgets whose absolute
     * positions serve as animation start and end points.
     */
    private BjView view;

    /**
     * Supplies the win-chips pile that pushed and won bets are moved onto.
     */
    private Engine engine;
    /**
     * Its turbo flag decides in every method whether movement is animated or skipped.
     */
    private ISettings settings;
    private BJConfiguration config;

    private AudioManager audio;

    /**
     * Configuration and audio are read from GameContext once, here; the stored configuration must
     * be a BJConfiguration or the cast fails.
     */
    public TableAnimator(BjView view, Engine engine, ISettings settings) {
        super(view.rootPanel());
        this.view = view;
        this.engine = engine;
        this.settings = settings;

        this.config = (BJConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION);
        this.audio = GameContext.audio();
    }

    /**
     * Moves a chip along a Bezier curve defined by the start point, a control point derived from
     * start and end, and the end point, while scaling it linearly. For example, with startScale
     * 0.5 and endScale 1, the scale at progress 0.5 is 0.75.
     */
    public void moveChip(final IPoint startPosition_, final IPoint endPosition_,
                         final Widget chip, final float startScale, final float endScale, Runnable endHandler) {

        // Centring the origin makes the scaling grow and shrink the chip around its middle rather
        // than its corner.
        chip.setOrigin(chip.width() / 2, chip.height() / 2);

        chip.setScale(startScale, startScale);
        chip.setPosition(startPosition_.x(), startPosition_.y());
        final IPoint startPosition = startPosition_;
        final IPoint endPosition = endPosition_;

        IPoint tableLocationPos = parent.getAbsolutePosition();
        localPos(startPosition, tableLocationPos);
        localPos(endPosition, tableLocationPos);

        WidgetAnimator animator = chip.getAnimator();

        final IPoint bezierPoint = BezierTranslateStrategy.calculateBezierPoint(startPosition, endPosition);

        animator.addDelay(config.getAnimations().getChipsAnimationDuration(), new OnUpdateHandler() {
            @Override
            public void handle(float process) {
                float currentScale = startScale + (endScale - startScale) * process;
                IPoint newPosition = BezierTranslateStrategy.calculateBezierCurve(startPosition, bezierPoint, endPosition, process);
                chip.setScale(currentScale, currentScale);
                chip.setPosition(newPosition.x(), newPosition.y());
            }
        });
        // The end handler is queued before the removal, so it runs while the chip is still
        // attached.
        if (endHandler != null) {
            animator.addAction(endHandler);
        }
        animator.addAction(new Runnable() {
            public void run() {
                chip.removeFromParent();
            }
        });

        // The chip is reparented to the animation panel and shown only after all steps are queued,
        // then started.
        WidgetUtils.reparent(chip, parent);
        chip.setVisible(true);

        animator.start();
    }

    /**
     * Stops any running highlight, then fades the highlight alpha from 1 to the configured alpha
     * and back, each leg taking the configured duration, so one pulse lasts twice that duration.
     */
    public void highlightBet(BetArea betArea) {
        WidgetAnimator animator = betArea.getView().getHighlight().getAnimator();
        if (animator.isAnimating()) {
            animator.stop();
        }
        float finalAlpha = config.getAnimations().getBetHighlightAlpha();
        int duration = config.getAnimations().getBetHighlightDuration();
        animator.addAlpha(1, finalAlpha, duration);
        animator.addAlpha(finalAlpha, 1, duration);

        animator.start();
    }

    /**
     * Builds a temporary ChipStack for the flight: a value of zero or less adds no regular chips
     * and a null collection adds no golden chips.
     */
    public void moveChips(IPoint startPosition, IPoint endPosition, int regularValue, Collection<Integer> goldenChips, float scale, Runnable endHandler) {

        ChipStack chips  = new ChipStack();
        if (regularValue > 0) {
            chips.addRegular(regularValue, true);
        }
        if (goldenChips != null) {
            chips.setGoldenChips(goldenChips, true);
        }

        moveChips(startPosition, endPosition, chips, scale, endHandler);
    }

     /**
      * Moves the stack in a straight line over the chip animation duration. Unlike moveChip, the
      * stack is emptied and detached before the end handler runs.
      */
     protected void moveChips(IPoint startPosition, IPoint endPosition,
                              final ChipStack chips, float scale, Runnable endHandler) {
        chips.setScale(scale, scale);
        chips.setPosition(startPosition.x(), startPosition.y());

        WidgetUtils.reparent(chips, parent);

        IPoint tableLocationPos = parent.getAbsolutePosition();

        WidgetAnimator animator = chips.getAnimator();
        animator.addTranslate(
                localPos(startPosition, tableLocationPos),
                localPos(endPosition, tableLocationPos),
                config.getAnimations().getChipsAnimationDuration());
        animator.addAction(new Runnable() {
            public void run() {
                chips.clear();
                chips.removeFromParent();
            }
        });
        if (endHandler != null) {
            animator.addAction(endHandler);
        }
        animator.start();
    }

    /**
     * Uses the hand's current card count as the slot index, so the card is aimed at the next free
     * position in the hand.
     */
    public void prepareCardAnimator(final Card card, final Hand theHand, boolean isOpen) {
        int ind = theHand.getCards().size();
        prepareCardAnimator(card, theHand, ind, isOpen);
    }

    /**
     * Only queues the deal steps and never starts the animator; animateCards or the caller must
     * start it. The final step adds the card to the hand, so the hand's card list grows only when
     * the animation finishes.
     */
    public void prepareCardAnimator(final Card card, final Hand theHand, int ind, final boolean isOpen) {
        BjWidgetFactory.buildCard(card);

        WidgetAnimator animator = card.getAnimator();
        // Non-turbo: the card starts at the deck with the deck's rotation and skew at the hand's
        // scale. It travels in two legs, first from the deck to the table position and then from
        // there to its slot in the hand.
        if (!settings.isTurbo()) {
            final IPoint cardsDeckLocation = view.cardsDeck().getAbsolutePosition();
            final Point cardHandLocation = new Point(theHand.getCardPosition(ind));

            card.setScale(theHand.getScale(), theHand.getScale());

            card.setPosition(cardsDeckLocation.x(), cardsDeckLocation.y());
            card.setRotation(config.getCards().getDeckAngle());
            card.setShearY(config.getCards().getDeckSkew());

            final IPoint cardsDeckMiddlePosition = view.table().getAbsolutePosition();

            IPoint tableLocationPoint = parent.getAbsolutePosition();

            localPos(cardsDeckLocation, tableLocationPoint);
            localPos(cardsDeckMiddlePosition, tableLocationPoint);
            localPos(cardHandLocation, tableLocationPoint);

            // The first queued step reparents the card and plays the flip sound for open cards or
            // the slide sound for closed ones.
            animator.addAction(new Runnable() {
                @Override
                public void run() {
                    WidgetUtils.reparent(card, parent);
                    if (isOpen) {
                        GameContext.audio().playNonStack(BJSound.CARD_FLIP.getId());
                    } else {
                        GameContext.audio().playNonStack(BJSound.CARD_SLIDE_ON_TABLE.getId());
                    }
                }
            });
            animator.addTranslate(cardsDeckLocation, cardsDeckMiddlePosition,
                    config.getAnimations().getCardRotateDuration(),
                    Interpolator.LINEAR, new OnUpdateHandler() {
                        @Override
                        public void handle(float process) {
                            // Rotation and vertical shear decay linearly to zero over the first
                            // leg; with a deck angle of 10, progress 0.3 gives a rotation of 7.
                            float curRotate = config.getCards().getDeckAngle() * (1 - process);
                            card.setRotation(curRotate);
                            card.setShearY(config.getCards().getDeckSkew() * (1 - process));

                        }
                    });
            if (isOpen) {
                animator.addTranslate(cardsDeckMiddlePosition, cardHandLocation,
                        config.getAnimations().getCardToHandDuration(),
                        Interpolator.EASE_OUT, new OnUpdateHandler() {
                            @Override
                            public void handle(float process) {
                                // The flip finishes at progress flipEndProgress and then holds at
                                // 1. For example, with flipEndProgress 0.5 and progress 0.2, flip
                                // is 0.4, so scaleX is 0.2 of the hand scale and shearY is 0.8.
                                float flip = Math.min(process / config.getAnimations().getFlipEndProgress(), 1);
                                if (flip < 0.5f) {
                                    float new_scaleX = (1 - flip * 2);
                                    float new_shearX = theHand.getSkew() * process;
                                    float new_shearY = 2 * flip;
                                    card.setScaleX(theHand.getScale() * new_scaleX);
                                    card.setShear(new_shearX, new_shearY);

                                } else {
                                    // The face is turned once at the flip midpoint, when the card
                                    // is edge-on; the isOpen check stops later frames from
                                    // flipping it back.
                                    if (!card.isOpen()) {
                                        card.flip();
                                    }
                                    // In the second half scaleX grows from 0 back to 1 and shearY
                                    // runs from -1 back to 0, while horizontal shear keeps growing
                                    // toward the hand's skew.
                                    float new_scaleX = 2 * (flip - 0.5f);
                                    float new_shearX = theHand.getSkew() * process;
                                    float new_shearY = 2 * (flip - 1);
                                    card.setScaleX(theHand.getScale() * new_scaleX);
                                    card.setShear(new_shearX, new_shearY);
                                }
                            }
                        });
            } else {
                animator.addTranslate(cardsDeckMiddlePosition, cardHandLocation,
                        config.getAnimations().getCardToHandDuration(), Interpolator.EASE_OUT, new OnUpdateHandler() {
                            @Override
                            public void handle(float process) {
                                card.setShearX(theHand.getSkew() * process);
                            }
                        });
            }
        } else {
            // Turbo: an open card is turned at once and only a short configured delay is queued
            // before the card joins the hand.
            if (isOpen) {
                card.flip();
            }
            animator.addDelay(config.getTurbo().getCardAnimationDelay());
        }
        animator.addAction(new Runnable() {
            @Override
            public void run() {
                theHand.addCard(card);
            }
        });
    }

    /**
     * Starts the cards one after another: each card's last step starts the next card, and the end
     * handler runs once the iterator is exhausted. An empty iterator runs it at once, and the
     * handler must not be null.
     */
    public void animateCards(final Iterator<Card> iterator, final Runnable endHandler) {
        if (iterator.hasNext()) {
            Card card = iterator.next();
            WidgetAnimator animator = card.getAnimator();
            animator.addAction(new Runnable() {
                @Override
                public void run() {
                    animateCards(iterator, endHandler);
                }
            });
            animator.start();
        } else {
            endHandler.run();
        }
    }

    /**
     * Stops any running animation and queues a flip without starting it. Non-turbo, scaleX shrinks
     * to scaleX divided by width, so a 100-wide card at scale 1 ends one unit wide; the face turns
     * and the scale returns, each half taking half the flip duration.
     */
    public void prepareFlipAnimator(final Card card) {
        WidgetAnimator animator = card.getAnimator();
        if (animator.isAnimating()) {
            animator.stop();
        }
        if (!settings.isTurbo()) {
            animator.addAction(new Runnable() {
                @Override
                public void run() {
                    audio.playNonStack(BJSound.CARD_FLIP.getId());
                }
            });
            pythagoras.f.Point startScale = new pythagoras.f.Point(card.scaleX(), card.scaleY());
            pythagoras.f.Point endScale = new pythagoras.f.Point(card.scaleX() / card.width(), card.scaleY());

            animator.addScale(startScale, endScale, config.getAnimations().getCardFlipDuration() / 2);

            animator.addAction(new Runnable() {
                @Override
                public void run() {
                    card.flip();
                }
            });

            animator.addScale(endScale, startScale, config.getAnimations().getCardFlipDuration() / 2);
        } else {
            animator.addAction(new Runnable() {
                @Override
                public void run() {
                    card.flip();
                }
            });
        }
    }

    /**
     * Takes a card out of the player's hand and moves it to the split hand. Chips equal to the
     * current bet then fly from the player to the split bet, and when they land the split bet is
     * raised by that value and the end handler runs.
     */
    public void split(final Player player, final Runnable endHandler) {

        final Card card = player.getHand().split();
        IPoint tableLocationPoint = parent.getAbsolutePosition();

        WidgetAnimator cardAnimator = card.getAnimator();
        if (!settings.isTurbo()) {
            // The slide sound plays as soon as split is called, not when the card starts moving.
            audio.playNonStack(BJSound.CARD_SLIDE_ON_TABLE.getId());
            cardAnimator.addAction(new Runnable() {
                @Override
                public void run() {
                    WidgetUtils.reparent(card, parent);
                }
            });
            Point newPos = new Point(player.getSplitHand().getNextCardPosition());
            localPos(newPos, tableLocationPoint);

            final IPoint localCardPosition = localPos(card.getAbsolutePosition());

            cardAnimator.addTranslate(localCardPosition, newPos,
                    config.getAnimations().getSplitCardDuration(), Interpolator.EASE_OUT, null);
        }
        // Queued in both modes. In turbo it is the only step, so the card joins the split hand and
        // the bet is copied without any movement.
        cardAnimator.addAction(new Runnable() {
            @Override
            public void run() {
                player.getSplitHand().addCard(card);
                Runnable endAction = new Runnable() {
                    @Override
                    public void run() {
                        audio.playNonStack(Sound.CHIP_ON_TABLE.getId());
                        int bet = player.getBet().getValue();
                        player.getSplitBet().addBet(bet);
                        endHandler.run();
                    }
                };
                if (!settings.isTurbo()) {
                    moveChips(view.player().getAbsolutePosition(), player.getSplitBet().getChips().getNextChipPosition(),
                            player.getBet().getValue(), null, config.getChips().getPlacedChipScale(), endAction);
                } else {
                    endAction.run();
                }
            }
        });
        cardAnimator.start();
    }

    /**
     * Pays the win onto the current bet and then clears the current hand. The current hand is
     * looked up when the callback runs, not when this method is called.
     */
    public void animateHandWin(final Player player, final int winValue, final Runnable endHandler) {
        betWin(player.getCurrentBet(), winValue,
                new Runnable() {
                    @Override
                    public void run() {
                        clearHand(player.getCurrentHand(), endHandler);
                    }
                });
    }

    public void animateHandLoss(final Player player, final Runnable endHandler) {
        betLoss(player.getCurrentBet(), new Runnable() {
            @Override
            public void run() {
                clearHand(player.getCurrentHand(), endHandler);
            }
        });
    }

    public void animateHandPush(final Player player, final Runnable endHandler) {
        betPush(player.getCurrentBet(), new Runnable() {
            @Override
            public void run() {
                clearHand(player.getCurrentHand(), endHandler);
            }
        });
    }

    /**
     * Needs at least one card in the hand, since the first card's position is the gather point.
     * Every card slides to that point; all but the last are then hidden and removed.
     */
    public void clearHand(final Hand hand, final Runnable endHandler) {
        hand.clearScore();
        final IPoint gatherPoint = hand.getCards().get(0).position();
        for (int i = 0; i < hand.getCards().size(); i++) {
            final Card card = hand.getCards().get(i);
            WidgetAnimator a = card.getAnimator();
            if (a.isAnimating()) {
                a.stop();
            }
            if (!settings.isTurbo()) {
                a.addTranslate(card.position(), gatherPoint, config.getAnimations().getGatherCardsDuration(), Interpolator.EASE_OUT, null);
            } else {
                if (i == hand.getCards().size() - 1) {
                    a.addAction(new Runnable() {
                        @Override
                        public void run() {
                            card.setPosition(gatherPoint.x(), gatherPoint.y());
                        }
                    });
                }
            }
            // Every card except the last is hidden after its own steps; the last card carries the
            // pack move and the end handler.
            if (i < hand.getCards().size() - 1) {
                a.addAction(new Runnable() {
                    @Override
                    public void run() {
                        card.setVisible(false);
                        card.removeFromParent();
                    }
                });
            }
        }
        // Non-turbo, the last card is reparented, flipped face down and moved from the first
        // card's position to the pack, with its shear blending from its current value to the pack
        // skew. In turbo it snaps to the gather point and waits the pack delay.
        final Card lastCard = hand.getCards().get(hand.getCards().size() - 1);
        WidgetAnimator animatorlastCard = lastCard.getAnimator();
        if (settings.isTurbo()) {
            animatorlastCard.addDelay(config.getTurbo().getCardsToPackDelay());
        } else {
            animatorlastCard.addAction(new Runnable() {
                @Override
                public void run() {
                    WidgetUtils.reparent(lastCard, parent);
                }
            });
            prepareFlipAnimator(lastCard);
            final float initSkew = lastCard.shearX();

            IPoint tableLocationPoint = parent.getAbsolutePosition();
            IPoint localLastCardPosition = localPos(hand.getCards().get(0).getAbsolutePosition(), tableLocationPoint);
            IPoint packPosition = localPos(view.cardsPack().getAbsolutePosition(), tableLocationPoint);
            animatorlastCard.addTranslate(localLastCardPosition, packPosition,
                    config.getAnimations().getCardToPackDuration(), Interpolator.EASE_OUT, new OnUpdateHandler() {
                @Override
                public void handle(float process) {
                    lastCard.setShearX(initSkew + (config.getCards().getPackSkew() - initSkew) * process);
                }
            });
        }
        animatorlastCard.addAction(new Runnable() {
            @Override
            public void run() {
                lastCard.setVisible(false);
                lastCard.removeFromParent();
            }
        });
        if (endHandler != null) {
            animatorlastCard.addAction(endHandler);
        }
        audio.playNonStack(BJSound.CARD_SLIDE_ON_TABLE.getId());
        // All animators are started together and the hand's list is emptied at once; the queued
        // steps keep their own references to the cards.
        for (Card card : hand.getCards()) {
            card.getAnimator().start();
        }
        hand.clearCards();
    }

    /**
     * Flies winValue in chips from the dealer onto the bet, adds them to the bet and plays a chip
     * sound. When that sound stops, betPush moves the whole bet to the win pile, so a 10 stake
     * winning 10 sends 20.
     */
    public void betWin(final BetArea betArea, final int winValue, final Runnable endHandler) {
        Runnable moveEnd = new Runnable() {
            @Override
            public void run() {
                betArea.addBet(winValue);
                audio.play(Sound.CHIP_ON_CHIP.getId(), new FinishedHandler() {
                    @Override
                    public void onStop() {
                        betPush(betArea, endHandler);
                    }
                });
            }
        };
        if (!settings.isTurbo()) {
            moveChips(
                    view.dealer().getAbsolutePosition(),
                    betArea.getChips().getNextChipPosition(),
                    winValue, null, config.getChips().getPlacedChipScale(), moveEnd);
        } else {
            moveEnd.run();
        }
    }

    /**
     * The value is read and the bet cleared immediately, so the bet area is empty while the chips
     * fly.
     */
    public void betPush(final BetArea betArea, final Runnable endHandler) {
        final int value = betArea.getValue();
        betArea.clearBet();
        Runnable moveEnd = new Runnable() {
            @Override
            public void run() {
                // Plays the chip-on-chip sound when the win pile already holds chips, otherwise
                // the chip-on-table sound; the first push onto an empty pile uses the table sound.
                audio.playNonStack(engine.getWinChips().getValue() > 0 ?
                        Sound.CHIP_ON_CHIP.getId() : Sound.CHIP_ON_TABLE.getId());
                engine.getWinChips().addBet(value);
                endHandler.run();
            }
        };
        if (!settings.isTurbo()) {
            moveChips(betArea.getChips().getAbsolutePosition(),
                    engine.getWinChips().getChips().getNextChipPosition(),
                    value, null, config.getChips().getPlacedChipScale(), moveEnd);
        } else {
            moveEnd.run();
        }
    }

    /**
     * The regular value and golden chips are captured before clearBet, so the flight to the coin
     * hole shows the chips that were on the bet. In turbo the chips vanish silently and the end
     * handler runs at once.
     */
    public void betLoss(BetArea betArea, final Runnable endHandler) {
        int regularValue = betArea.getChips().getRegularValue();
        List<Integer> goldenChips = new ArrayList<Integer>(betArea.getChips().getGoldenChips());
        betArea.clearBet();
        if (!settings.isTurbo()) {
            moveChips(betArea.getChips().getAbsolutePosition(),
                    view.coinHole().getAbsolutePosition(),
                    regularValue, goldenChips, config.getChips().getPlacedChipScale(), new Runnable() {
                        @Override
                        public void run() {
                            audio.playNonStack(Sound.CHIP_ON_TABLE.getId());
                            endHandler.run();
                        }
                    });
        } else {
            endHandler.run();
        }
    }
}
