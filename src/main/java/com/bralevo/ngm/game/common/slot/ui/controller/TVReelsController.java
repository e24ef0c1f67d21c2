/*
 * Drives a slot machine's reel widgets through spin, stop, forced stop and reset, and ties sound,
 * anticipation borders and symbol animations to each reel's events. Spin and stop requests reach
 * the view's reels directly. The per-reel animation and rollback handlers then react as each reel
 * starts, settles and ends, and the last reel to end fires the stopped callback. Several pieces of
 * state are shared across calls: the rotating stop-order index, the stop order for the current
 * spin, the active spin-sound key and a cancel flag. Every registration is kept so that a game
 * reset can detach the controller.
 */
package com.bralevo.ngm.game.common.slot.ui.controller;

import com.bralevo.game.animation.events.AnimationHandler;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.events.interaction.SwipeEvent;
import com.bralevo.game.events.interaction.SwipeHandler;
import com.bralevo.game.media.AudioManager;
import com.bralevo.game.widget.animation.AnimationWidget;
import com.bralevo.game.widget.slot.reel.IReel;
import com.bralevo.game.widget.slot.reel.events.ReelRollBackHandler;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.animation.SpriteAnimationFactory;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.core.requlation.Regulation;
import com.bralevo.ngm.game.common.slot.TVSlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.animation.ReelBorderAnimation;
import com.bralevo.ngm.games.common.slot.ui.animation.SymbolAnimator;
import com.bralevo.ngm.game.common.slot.model.Reel;
import com.bralevo.ngm.game.common.slot.model.Slot;
import com.bralevo.ngm.games.common.slot.model.state.IBaseGameState;
import com.bralevo.ngm.game.common.slot.ui.view.IBaseMainView;
import com.bralevo.ngm.game.common.slot.utils.IAnticipation;
import com.bralevo.ngm.game.common.slot.utils.SoundResolver;
import com.bralevo.ui.Direction;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TVReelsController implements IReelsController, GameResetEvent.Handler {

    /**
     * Holds every registration this controller makes, including the game reset handler, so that
     * reset() can remove them all.
     */
    protected List<HandlerRegistration> handlers = new ArrayList<>();
    /**
     * Border animations created for anticipated reels during the current stop, stopped and emptied
     * once the reels finish or are cut short.
     */
    protected List<ReelBorderAnimation> borderAnimations = new ArrayList<>();
    /**
     * Holds one hidden sprite per reel, in the same order as view.reels(), and is handed to each
     * border animation.
     */
    protected List<AnimationWidget> anticipationAnimations;
    private final IBaseMainView view;
    protected IAnticipation anticipation;
    protected SymbolAnimator symbolAnimator;
    private final Runnable reelsInteractionCallback;
    private final Runnable reelsStoppedCallback;
    private final SoundResolver soundResolver;
    private final IBaseGameState gameState;

    /**
     * Index of the configured stop order to use next; stopReels() advances it by one and wraps it
     * within the number of configured orders.
     */
    private int reelStopOrdersCount;
    /**
     * Stop order taken for the current spin; the rollback handler reads it to find which reel
     * stops last, and when it is null reels stop left to right.
     */
    private List<Integer> currentReelStopOrder;
    /**
     * Key of the spin sound started most recently, kept so it can be stopped before a new one
     * starts and when the reels settle.
     */
    private String lastReelsSpinSound;
    /**
     * Set by cancelReels() and cleared by startReels(); while it is set, the end of the reel
     * animations does not fire reelsStoppedCallback.
     */
    private boolean canceled;

    private final AudioManager audioManager;

    private final TVSlotGameConfiguration gameConfig;
    protected Regulation regulation;

    public TVReelsController(IBaseMainView view, IAnticipation anticipation, SymbolAnimator symbolAnimator, Runnable reelsInteractionCallback, Runnable reelsStoppedCallback) {
        this.view = view;
        if (this.view == null) {
            throw new IllegalArgumentException("Cannot create ReelsController, the View is null.");
        }
        if (anticipation == null) {
            throw new IllegalArgumentException("Cannot create ReelsController, anticipation should not be null");
        }
        this.anticipation = anticipation;
        this.symbolAnimator = symbolAnimator;
        if (this.symbolAnimator == null) {
            throw new IllegalArgumentException("Cannot create ReelsController, the Symbol Animator is null.");
        }
        this.reelsInteractionCallback = reelsInteractionCallback;
        if (this.reelsInteractionCallback == null) {
            throw new IllegalArgumentException("Cannot create ReelsController, the ReelsInteractionCallback is null.");
        }
        this.reelsStoppedCallback = reelsStoppedCallback;
        if (this.reelsStoppedCallback == null) {
            throw new IllegalArgumentException("Cannot create ReelsController, the ReelsStoppedCallback is null.");
        }
        // Services are read from the shared game context, so they must already be registered there
        // before this controller is built.
        this.soundResolver = (SoundResolver) GameContext.get(CommonConsts.Key.SOUND_RESOLVER);
        this.gameState = (IBaseGameState) GameContext.get(CommonConsts.Key.GAME_STATE);
        this.audioManager = GameContext.audio();
        this.gameConfig = (TVSlotGameConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION);
        this.regulation = (Regulation) GameContext.get(CommonConsts.Key.REGULATIONS);

        handlers.add(GameContext.eventBus().addHandler(GameResetEvent.Handler.class, this));

        // The anticipation sprites are created here so they exist before stopReels() builds any
        // border animation from them.
        initAnticipationAnimations();

        configure();
    }

    @Override
    public void startReels() {
        canceled = false;
        // Takes a snapshot of the stop order before any stop request advances the index, so the
        // rollback handler knows the last reel of this spin.
        currentReelStopOrder = getReelStopOrder();
        for (IReel reel : view.reels()) {
            // Every reel spins downward from offset 0, using the configured start delay and symbol
            // change period.
            reel.spin(Direction.DOWN, 0f, gameConfig.getStartSpinDelay(), gameConfig.getChangeSymbolPeriod());
        }
    }

    @Override
    public void startReels(String reelsConfigurationId) {
        startReels();
    }

    @Override
    public void stopReels(List<Integer> reelStops) {
        if (reelStops.size() != view.reels().size()) {
            throw new IllegalArgumentException("Cannot stop reels, the count of reelstops is different than reels count.");
        }

        int period = 0;
        int delay = 0;

        int steppingPeriod = gameConfig.getSpinningAfterReelsStopsPeriod();
        // The order is read before the index moves, so this spin uses the current order and the
        // next spin uses the following one.
        List<Integer> reelStopOrder = getReelStopOrder();
        currentReelStopOrder = reelStopOrder;

        if (!gameConfig.getReelStopOrders().isEmpty()) {
            // With three configured orders the index cycles 0, 1, 2, 0; with none it stays put and
            // getReelStopOrder() returns null.
            reelStopOrdersCount = (reelStopOrdersCount + 1) % gameConfig.getReelStopOrders().size();
        }
        if (reelStopOrder != null && reelStopOrder.size() != view.reels().size()) {
            throw new IllegalArgumentException("Cannot stop reels by order specified in the jmm, order array length is invalid.");
        }

        // The loop index i is a position in the stop sequence, and reelIndex is the reel stopped
        // at that position; stop values are still looked up by reel index, not by position.
        for (int i = 0; i < view.reels().size(); i++) {
            int reelIndex = reelStopOrder != null ?
                    reelStopOrder.get(i) : i;

            if (anticipation.isReelAnticipation(reelIndex)) {
                ReelBorderAnimation reelBorderAnimation = createBorderAnimation();
                if (reelBorderAnimation != null) {
                    reelBorderAnimation.init(reelIndex,
                            reelStopOrder != null ? reelStopOrder.get(i - 1) : (i - 1));
                    borderAnimations.add(reelBorderAnimation);
                }
            }

            // Delays build up as the loop runs. With a stepping period of 1000, a stop period of
            // 200, an anticipation time of 1500 and reel 2 anticipated, reel 0 stops at 1000, reel
            // 1 at 1200, and reel 2 also at 1200 but with period 1500; the delay then grows to
            // 1700 for any later reel.
            period = 0;
            if (anticipation.isReelAnticipation(reelIndex)) {
                period = gameConfig.getAnticipationTime();
            } else if (i > 0) {
                delay += gameConfig.getStopReelsPeriod();
            }
            view.reels().get(reelIndex).stop(reelStops.get(reelIndex), steppingPeriod + delay, period);
            delay += period;
        }
    }

    /**
     * Returns null when no stop orders are configured, and callers then fall back to the natural
     * order 0..n-1.
     */
    public List<Integer> getReelStopOrder() {
        return reelStopOrdersCount < gameConfig.getReelStopOrders().size() ?
                gameConfig.getReelStopOrders().get(reelStopOrdersCount) :
                null;
    }

    /**
     * Cancels every reel and jumps it straight to its stop index with no stop animation; borders
     * are cleared first so none outlive the spin. This does not set canceled, so the stopped
     * callback may still run.
     */
    @Override
    public void forceStopReels(List<Integer> reelStops) {
        if (reelStops.size() != view.reels().size()) {
            throw new IllegalArgumentException("Cannot cancel reels, the count of reelstops is different than reels count.");
        }

        clearBorderAnimations();

        int index = 0;
        for (IReel reel : view.reels()) {
            reel.cancel();
            reel.setIndex(reelStops.get(index++));
        }
    }

    @Override
    public void cancelReels(List<Integer> reelStops) {
        // The flag is set before the forced stop so that the onEnd handlers, which run once no
        // reel is spinning, skip reelsStoppedCallback.
        canceled = true;
        forceStopReels(reelStops);
    }

    @Override
    public void setupReelsSequence(List<Reel> reels) {
        if (reels == null || reels.size() != view.reels().size()) {
            throw new IllegalArgumentException("Cannot setup new reels sequences, reel indexes list is null or has invalid size.");
        }

        int index = 0;
        // Sequences are matched to view reels by position in the list.
        for (Reel reel : reels) {
            view.reels().get(index++).setSequence(reel.getSymbols());
        }
    }

    @Override
    public void setReelStops(List<Integer> reelStops) {
        if (reelStops == null || reelStops.size() != view.reels().size()) {
            throw new IllegalArgumentException("Reel stops list is null or has invalid size.");
        }

        // Stops go through the adaptReelsStops() hook first, so subclasses can remap them; here
        // the list passes through unchanged.
        List<Integer> list = adaptReelsStops(reelStops);
        for (int i = 0; i < view.reels().size(); i++) {
            IReel reel = view.reels().get(i);
            int reelStop = list.get(i);
            reel.setIndex(reelStop);
        }
    }

    /**
     * Reel locking is not supported here: locking and unlocking do nothing, and no reel is ever
     * reported as locked.
     */
    @Override
    public void lockReels(List<Integer> lockedReels) {
    }

    @Override
    public List<Integer> getLockedReels() {
        // This empty list is what the rollback handler passes to the anticipation checks.
        return Collections.emptyList();
    }

    @Override
    public boolean isReelLocked(int reelIndex) {
        return false;
    }

    @Override
    public void unlockReels(List<Integer> freeReels) {
    }

    @Override
    public void unlockAllReels() {
    }

    @Override
    public boolean isReelsSpinning() {
        for (IReel reel : view.reels()) {
            if (reel.isSpinning()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void hideSymbols(List<Slot> slots) {
        for (Slot item : slots) {
            // The view reel index is computed as displayHeight * y + x; with a display height of
            // 3, slot (x=1, y=2) hides reel 3*2+1 = 7.
            int index = gameConfig.getDisplayHeight() * item.getY() + item.getX();

            view.reels().get(index).setVisible(false);

        }
    }

    @Override
    public void showAllSymbols() {
        for (IReel reel : view.reels()) {
            reel.setVisible(true);
        }
    }

    protected void configure() {
        addClickHandlers();
        addAnimationHandlers();
        addRollbackHandlers();
    }

    protected void initAnticipationAnimations() {
        anticipationAnimations = new ArrayList<>();
        for (IReel reel : view.reels()) {
            AnimationWidget animation = SpriteAnimationFactory.popSpriteAnimation("anticipation");
            animation.setPosition(reel.x(), reel.y());
            animation.setVisible(false);

            reel.getParent().addChild(animation);
            anticipationAnimations.add(animation);
        }
    }

    protected ReelBorderAnimation createBorderAnimation() {
        return new ReelBorderAnimation(view.reels(), anticipationAnimations);
    }

    protected void addClickHandlers() {
        // A swipe counts as an interaction only while the reels are idle, while a click counts
        // only while they spin; both trigger the same callback.
        SwipeHandler reelSwipeHandler = new SwipeHandler() {
            @Override
            public void onSwipe(SwipeEvent swipeEvent) {
                if (!isReelsSpinning()) {
                    reelsInteractionCallback.run();
                }
            }
        };

        for (IReel reel : view.reels()) {
            handlers.add(reel.addSwipeHandler(reelSwipeHandler));
        }

        ClickHandler reelClickHandler = new ClickHandler() {
            @Override
            public void onClick() {
                if (isReelsSpinning()) {
                    reelsInteractionCallback.run();
                }
            }
        };

        for (IReel reel : view.reels()) {
            handlers.add(reel.addClickHandler(reelClickHandler));
        }
    }

    protected void addAnimationHandlers() {
        for (int i = 0; i < view.reels().size(); i++) {
            final int reelIndex = i;
            handlers.add(view.reels().get(i).addAnimationHandler(new AnimationHandler() {
                @Override
                public void onStart() {
                    // Only the reel that stops first in the order, or reel 0 when there is no
                    // order, starts the spin sound, so each spin plays it once. It is skipped
                    // during free spins and when the resolver has no spin sound.
                    List<Integer> stopOrder = getReelStopOrder();
                    if (reelIndex == (stopOrder != null ? stopOrder.get(0) : 0) &&
                            soundResolver.isReelsSpinSoundAvailable() && !isAmbientPlaying()) {

                        // The previous spin sound is stopped before the new one starts, so the two
                        // never overlap.
                        if (lastReelsSpinSound != null) {
                            audioManager.stop(lastReelsSpinSound);
                        }

                        lastReelsSpinSound = soundResolver.getReelsSpinSound();
                        audioManager.play(lastReelsSpinSound);
                    }
                }

                @Override
                public void onEnd() {
                    // Every reel gets this handler, but only the handler that runs when no reel is
                    // still spinning does the finishing work.
                    if (!isReelsSpinning()) {
                        clearBorderAnimations();
                        if (lastReelsSpinSound != null) {
                            audioManager.stop(lastReelsSpinSound);
                        }
                        if(!canceled) {
                            // The callback waits out the rest of the regulated minimum spin: with
                            // a minimum of 3000 and a roll time of 2200 on reel 0 it waits 800,
                            // and with a roll time of 3500 it runs after 0.
                            GameContext.timer().after(Math.max(0, regulation.getMinSpinDuration() -
                                            (int)view.reels().get(0).getRollTime()),
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            reelsStoppedCallback.run();
                                        }
                                    });
                        }
                    }
                }
            }));
        }
    }

    protected void addRollbackHandlers() {
        for (int i = 0; i < view.reels().size(); i++) {
            final int reelIndex = i;
            handlers.add(view.reels().get(i).addReelRollBackHandler(new ReelRollBackHandler() {
                @Override
                public void onRollBack() {
                    // Sound handling is skipped during free spins, but the symbol animation below
                    // still runs for every rollback.
                    if (!isAmbientPlaying()) {
                        boolean playAnticipation = false;
                        if (anticipation.isAvailable()) {
                            // When anticipation ends on this reel its looping sound stops. When
                            // anticipation begins here, the spin sound stops and the loop is
                            // queued to start after the stop sound.
                            if (anticipation.isAnticipationStopped(reelIndex, getLockedReels())) {
                                audioManager.stop(CommonConsts.Sound.Anticipation.getKey());
                            } else if (anticipation.isAnticipationStarted(reelIndex, getLockedReels())) {
                                if (lastReelsSpinSound != null) {
                                    audioManager.stop(lastReelsSpinSound);
                                }
                                playAnticipation = true;
                            }
                        }
                        // Whichever reel stops last in the current order, or the rightmost reel
                        // without an order, ends the spin sound.
                        int lastReelIndex = currentReelStopOrder != null ?
                                currentReelStopOrder.get(currentReelStopOrder.size() - 1) : view.reels().size() - 1;
                        if (reelIndex == lastReelIndex && lastReelsSpinSound != null) {
                            audioManager.stop(lastReelsSpinSound);
                        }
                        String reelStopSound = soundResolver.getReelStopSound(reelIndex);
                        if (reelStopSound != null) {
                            audioManager.play(reelStopSound);
                        }
                        if (playAnticipation) {
                            audioManager.loop(CommonConsts.Sound.Anticipation.getKey());
                        }
                    }

                    // Symbol animations for the reel start after the configured delay, so they
                    // follow the reel's stop motion.
                    GameContext.timer().after(gameConfig.getReelStopAnimationDelay(), new Runnable() {
                        @Override
                        public void run() {
                            symbolAnimator.animateSymbolsOnReelStop(reelIndex);
                        }
                    });
                }
            }));
        }
    }

    /**
     * Free spins count as ambient play here, which silences spin, stop and anticipation sounds.
     */
    protected boolean isAmbientPlaying() {
        return gameState.isFreeSpins();
    }

    /**
     * Hook for subclasses to remap incoming stop values before setReelStops() applies them; this
     * class returns the list as given.
     */
    protected List<Integer> adaptReelsStops(List<Integer> reelStops) {
        return reelStops;
    }

    private void clearBorderAnimations() {
        for (ReelBorderAnimation anim : borderAnimations) {
            anim.stop();
        }
        borderAnimations.clear();
    }


    /**
     * Besides cancelling the reels and borders, this removes every stored registration, including
     * the reset handler itself. Nothing re-adds them, so afterwards the reels no longer react to
     * clicks, swipes, animation ends or rollbacks.
     */
    @Override
    public void reset() {
        for (IReel reel : view.reels()) {
            reel.cancel();
        }
        clearBorderAnimations();
        for (HandlerRegistration registration : handlers) {
            registration.removeHandler();
        }
        handlers.clear();
    }
}
