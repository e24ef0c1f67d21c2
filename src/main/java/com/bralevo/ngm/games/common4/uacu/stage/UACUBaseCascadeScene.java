/*
 * Runs a cascading slot round. Each wave puts a temporary "cumulative-spin" mode on the mode
 * stack, calculates the wave, animates its wins and then blows up the winning slots before the
 * next wave; the base flow finishes once a wave leaves no winning slots. When features play inside
 * the round, a feature triggered mid-cascade pauses the waves. Reel states are saved per mode, and
 * when the feature stops they are restored and processWaveWin resumes. Three per-mode maps carry
 * state between these steps: saved reel states, the trigger scatter wins, and accumulated feature
 * wins, which are merged into the next wave's result. With collapsing behavior, reel strips are
 * reversed and the collapse controller is synced and switched at wave boundaries.
 */
package com.bralevo.ngm.games.common4.uacu.stage;

import com.bralevo.ngm.games.common4.core.context.GameContext;
import com.bralevo.ngm.games.common4.slot.events.ui.FeatureFinished;
import com.bralevo.ngm.games.common4.slot.model.common.CascadeSpinResult;
import com.bralevo.ngm.games.common4.slot.model.common.ISpinResult;
import com.bralevo.ngm.games.common4.slot.model.common.RoundWin;
import com.bralevo.ngm.games.common4.slot.model.common.Slot;
import com.bralevo.ngm.games.common4.slot.model.common.SpinResult;
import com.bralevo.ngm.games.common4.slot.model.config.Feature;
import com.bralevo.ngm.games.common4.slot.model.state.BonusMode;
import com.bralevo.ngm.games.common4.slot.model.state.IFeatureMode;
import com.bralevo.ngm.games.common4.slot.model.state.ReelsSpinFeatureMode;
import com.bralevo.ngm.games.common4.slot.model.state.ReelsSpinMode;
import com.bralevo.ngm.games.common4.slot.model.state.SlotMode;
import com.bralevo.ngm.games.common4.slot.project.SlotGame;
import com.bralevo.ngm.games.common4.slot.ui.animation.win.AbstractWinAnimator;
import com.bralevo.ngm.games.common4.slot.ui.animation.win.IWinAnimatorData;
import com.bralevo.ngm.games.common4.slot.ui.controller.CascadeReelsController;
import com.bralevo.ngm.games.common4.slot.ui.stage.DebugConfigScene;
import com.bralevo.ngm.games.common4.slot.ui.stage.cascade.CascadeMainScene;
import com.bralevo.ngm.games.common4.slot.ui.view.IBaseMainView;
import com.bralevo.ngm.games.common4.slot.ui.widgets.reels.AbstractReel;
import com.bralevo.ngm.games.common4.uacu.animation.win.UACUCascadeWinAnimator;
import com.bralevo.ngm.games.common4.uacu.animation.win.UACUCascadeWinAnimatorData;
import com.bralevo.ngm.games.common4.uacu.events.ui.CascadeReelsStopped;
import com.bralevo.ngm.games.common4.uacu.model.ICascadeAnticipation;
import com.bralevo.ngm.games.common4.uacu.model.config.UACUConfiguration;
import com.bralevo.ngm.games.common4.uacu.model.state.IReelState;
import com.bralevo.ngm.games.common4.uacu.model.state.IReelsState;
import com.bralevo.ngm.games.common4.uacu.model.state.ReelsState;
import com.bralevo.ngm.games.common4.uacu.ui.controller.CollapseReelsController;
import com.bralevo.ngm.games.common4.uacu.ui.controller.UACUCascadeReelsController;
import com.bralevo.ngm.games.common4.uacu.ui.view.UAUIView;
import com.bralevo.ngm.games.common4.uacu.ui.widgets.UACUCascadeReel;
import com.bralevo.ngm.uicore.project.Events;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.utils.concurrent.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UACUBaseCascadeScene<T extends IBaseMainView> extends CascadeMainScene<T> {

    /**
     * Used both as the key that looks up the feature in the slot configuration and as the name of
     * the temporary spin mode.
     */
    public static final String SPIN_MODE = "cumulative-spin";

    /**
     * Read once, when the scene is constructed.
     */
    protected UACUConfiguration uacuConfig = GameContext.config(UACUConfiguration.class);

    protected ICascadeAnticipation cascadeAnticipation;

    /**
     * Reel layouts saved when a feature interrupts a cascade; an entry is removed when its mode's
     * reels are restored, so each saved state is applied at most once.
     */
    protected Map<SlotMode, IReelsState> reelsStates = new HashMap<>();
    /**
     * Zero-amount scatter wins built from the trigger slots, keyed by the free-spins mode;
     * processWaveWin removes the entry and appends it to that mode's next winnings.
     */
    protected Map<SlotMode, List<RoundWin>> featureSymbols = new HashMap<>();
    /**
     * Feature wins accumulated per free-spins mode by showWinPanelAfterFeature; prepareWin removes
     * the entry and adds it to the wave total.
     */
    protected Map<SlotMode, Long> featureWin = new HashMap<>();

    /**
     * Slots to explode once the current win animation ends; an empty collection means the cascade
     * stops after this wave.
     */
    protected Collection<Slot> explSlots = Collections.emptyList();

    @Override
    public void init() {
        super.init();
        cascadeAnticipation = createCascadeAnticipation();
        // The anticipation object, which may be null, is passed only to a
        // UACUCascadeReelsController; with any other controller nothing is passed.
        if (ui.getReelsController() instanceof UACUCascadeReelsController) {
            ((UACUCascadeReelsController) ui.getReelsController()).setCascadeAnticipation(cascadeAnticipation);
        }
    }

    @Override
    protected Class<? extends DebugConfigScene> getDebugConfigSceneClass() {
        return UACUCascadeConfigScene.class;
    }


    @Override
    protected void processReelsSet(List<List<Integer>> reelsSet) {
        super.processReelsSet(reelsSet);
        // For collapsing reels, each regular reel gets a reversed copy of its strip, so [1, 2, 3]
        // is set as [3, 2, 1] while reelsSet itself is not changed. The loop expects reelsSet to
        // have at least as many entries as there are regular reels.
        if (uacuConfig.isCollapsingBehavior()) {
            List<AbstractReel> regularReels = ((UAUIView) view()).regularReels();
            for (int i = 0; i < regularReels.size(); i++) {
                List<Integer> sequence = new ArrayList<>(reelsSet.get(i));
                Collections.reverse(sequence);
                regularReels.get(i).setSequence(sequence);
            }
        }
    }

    @Override
    protected void spinFinished() {
        // The collapse reels are synced into the regular reels before the base spin-finished
        // handling runs.
        if (uacuConfig.isCollapsingBehavior()) {
            ((CollapseReelsController) ui.getReelsController()).syncRegularWithCollapseReels();
        }
        super.spinFinished();
    }

    //=== Cascade logic ===

    protected void saveReelsState(SlotMode mode) {
        // Reel state is stored only for a reels-spin feature mode and not while more free spins
        // are pending, so a retrigger does not overwrite the layout saved when the feature first
        // started.
        if (mode instanceof ReelsSpinFeatureMode && !gameState.isBeforeMoreFreeSpins()) {
            reelsStates.put(mode, getReelsState());
        }
        if (mode instanceof IFeatureMode) {
            SlotMode freeSpinsMode;
            // On a retrigger the wins belong to the already running free-spins mode rather than to
            // the active mode.
            if (gameState.isBeforeMoreFreeSpins()) {
                freeSpinsMode = gameState.getFreeSpinsMode();
            } else {
                freeSpinsMode = (SlotMode) gameState.getActiveMode();
            }
            List<RoundWin> winnings = featureSymbols.get(freeSpinsMode);
            if (winnings == null) {
                winnings = new ArrayList<>();
                featureSymbols.put(freeSpinsMode, winnings);
            }
            // Builds a zero-amount SCATTER win from the feature's win slots, so the trigger slots
            // take part in the wave's winnings when the cascade resumes.
            winnings.add(new RoundWin(RoundWin.Type.SCATTER, 0, ((IFeatureMode) mode).getWinSlots(), null, 0.0));
        }
    }

    protected void restoreReelsState(SlotMode mode) {
        // Nothing is restored when no state was saved for the mode.
        IReelsState state = reelsStates.remove(mode);
        if (state != null) {
            setReelsState(state);
        }
    }

    protected IReelsState getReelsState() {
        List<IReelState> reelsState = new ArrayList<>();
        for (AbstractReel reel : ((IBaseMainView) view()).reels()) {
            // Each reel must be a UACUCascadeReel; the states are stored in reel order.
            reelsState.add(((UACUCascadeReel) reel).getState());
        }
        return new ReelsState(reelsState);
    }

    protected void setReelsState(IReelsState state) {
        List<IReelState> reelsState = ((ReelsState) state).getReelsState();
        List<AbstractReel> reels = ((IBaseMainView) view()).reels();
        // States are applied by index, so the saved list must hold at least as many entries as
        // there are reels.
        for (int i = 0; i < reels.size(); i++) {
            ((UACUCascadeReel) reels.get(i)).setState(reelsState.get(i));
        }
        updateDisplay();
    }

    @Override
    protected void processNextWave() {
        // The spin mode is pushed or refreshed before the engine calculates, so it is already on
        // the mode stack for this wave.
        prepareSpinMode();
        updateDisplay();
        slotEngine.calculate(true);
        processWaveWin();
        if (uacuConfig.isCollapsingBehavior()) {
            ((CollapseReelsController) ui.getReelsController()).enableReels(CollapseReelsController.ReelsState.COLLAPSE);
        }
    }

    protected void processWaveWin() {
        // CascadeReelsStopped is fired only when the current spinResult is a CascadeSpinResult.
        boolean firstStop = spinResult instanceof CascadeSpinResult;
        // A pending feature played inside the round interrupts the cascade. The reels are saved
        // under the current mode, and explSlots is cleared so winAnimationFinished takes the base
        // path instead of blowing up slots.
        if (SlotGame.state().isBeforeFeature() && uacuConfig.isPlayFeatureInsideRound()) {
            if (firstStop) {
                Events.fire(new CascadeReelsStopped());
            }
            explSlots = Collections.emptyList();
            saveReelsState((SlotMode) gameState.getCurrentMode());
            animateWin();
        } else {
            List<RoundWin> winnings = slotEngine.calculate(false);
            if (uacuConfig.isPlayFeatureInsideRound()) {
                // The trigger scatter wins recorded by saveReelsState for the active mode are
                // appended once and then dropped from the map.
                List<RoundWin> fWinnings = featureSymbols.remove(gameState.getActiveMode());
                if (fWinnings != null) {
                    winnings.addAll(fWinnings);
                }
            }
            spinResult = createSpinResult(winnings);
            spinResultProcessed = true;
            prepareWin();
            // In this branch the event fires only after prepareWin, so listeners see the UI and
            // win panel already holding the new result.
            if (firstStop) {
                Events.fire(new CascadeReelsStopped());
            }
            processNextWave(winnings);
        }
    }

    protected ISpinResult createSpinResult(List<RoundWin> winnings) {
        // The engine applies the winnings, and the returned value together with the winnings list
        // makes up the new SpinResult.
        return new SpinResult(slotEngine, slotEngine.applyWinnings(winnings), winnings);
    }

    protected void prepareWin() {
        explSlots = getWinningSlots(spinResult.getRoundWins());
        if (explSlots.isEmpty()) {
            // A wave with no winning slots ends the cascade, so the temporary spin mode is taken
            // off the stack here.
            restoreSpinMode();
        }
        // The win value shown here is the wave total before any stored feature win is added below.
        updateWinValue(spinResult.getTotalWin());

        SlotMode activeMode = (SlotMode) gameState.getActiveMode();
        if (activeMode instanceof ReelsSpinFeatureMode) {
            // Adds the stored feature win once. For example, a stored 500 and a wave total of 120
            // set both the result total and the mode's last round win to 620, and the entry is
            // removed so the next wave does not add it again.
            Long win = featureWin.remove(activeMode);
            if (win != null) {
                long lastRoundWin = win + spinResult.getTotalWin();
                ((SpinResult) spinResult).setTotalWin(lastRoundWin);
                ((ReelsSpinFeatureMode) activeMode).setLastRoundWin(lastRoundWin);
            }
        }

        ui.setSpinResult(spinResult);
        ui.getWinPanel().setLastSpinResult(spinResult);
        // Anticipation sees every prepared result, but only when a subclass supplies one.
        if (cascadeAnticipation != null) {
            cascadeAnticipation.processWin(spinResult);
        }
        prepareWinAnimation();
    }

    @Override
    protected void processNextWave(List<RoundWin> winnings) {
        // With no slots left to explode, the base class finishes the cascade.
        if (explSlots.isEmpty()) {
            super.processNextWave(winnings);
        } else {
            SlotGame.winProcessor().processMaxWin(new Handler<Boolean>() {
                @Override
                public void handle(Boolean event) {
                    // When the max-win handler receives true while autoplay is running, autoplay
                    // is stopped; the win animation starts in both cases.
                    if (event && gameState.getAutoPlayMode() != null) {
                        stopAutoPlay(false);
                    }
                    animateWin();
                }
            });
        }
    }

    @Override
    protected void prepareWinAnimation() {
        // The animator is not prepared while a feature is pending and played inside the round,
        // because processWaveWin starts the animation itself in that case.
        if (!SlotGame.state().isBeforeFeature() || !uacuConfig.isPlayFeatureInsideRound()) {
            winAnimator.prepare(spinResult);
        }
        if (!uacuConfig.isPlayFeatureInsideRound()) {
            // When features play outside the round, feature animation stays disabled while more
            // slots remain to explode, so it can only run on the wave that ends the cascade.
            winAnimator.setFeatureAnimationDisabled(!explSlots.isEmpty());
        }
    }

    protected void animateWin() {
        winAnimator.start();
    }

    @Override
    protected void winAnimationFinished() {
        if (!explSlots.isEmpty()) {
            // The explosion waits for the win panel's deferred spin, and the runnable reads
            // explSlots only when it runs.
            ui.getWinPanel().startDeferredSpin(new Runnable() {
                @Override
                public void run() {
                    blowUp(explSlots);
                }
            });
        } else {
            super.winAnimationFinished();
        }
    }

    @Override
    protected void processFinalWave(List<RoundWin> winnings) {
        // The final wave waits for the cascade controller's finish delay before reelsStopped runs.
        Project.runAfter(((CascadeReelsController) ui.getReelsController()).getFinishDelay(), new Runnable() {
            @Override
            public void run() {
                processFinalWave();
            }
        });
    }

    @Override
    protected void processFinalWave() {
        reelsStopped();
    }

    @Override
    protected void restoreReels(SlotMode mode) {
        super.restoreReels(mode);
        if (uacuConfig.isPlayFeatureInsideRound()) {
            restoreReelsState(mode);
        }
    }

    @Override
    protected void stopFeature(final SlotMode mode) {
        // Inside the round, the mode is stopped and its reels restored here instead of by the base
        // flow, which lets continuePlaying resume the waves.
        if (uacuConfig.isPlayFeatureInsideRound()) {
            gameState.stopMode(mode.getName());
            restoreReels(mode);
            if (mode instanceof BonusMode) {
                updateWinValue(((IFeatureMode) mode).getFeatureWin());
            }
            // The bet is restored only when no further feature is pending and no feature is still
            // active.
            if (!gameState.isBeforeFeature() && !gameState.isAnyFeature()) {
                slotEngine.restoreBet();
            }
        } else {
            super.stopFeature(mode);
        }
    }

    @Override
    protected void continuePlaying() {
        if (uacuConfig.isPlayFeatureInsideRound()) {
            // Resumes the interrupted cascade instead of starting a new round.
            processWaveWin();
        } else {
            super.continuePlaying();
        }
    }

    @Override
    protected void showWinPanelAfterFeature(final long winAmount, final Runnable callback) {
        // No win panel is shown inside the round. The amount is added to the free-spins mode's
        // total, so 300 and then 200 from two features become 500, and prepareWin merges that
        // total into the next wave. The callback runs at once.
        if (uacuConfig.isPlayFeatureInsideRound()) {
            SlotMode freeSpinsMode;
            if (gameState.isBeforeMoreFreeSpins()) {
                freeSpinsMode = gameState.getFreeSpinsMode();
            } else {
                freeSpinsMode = (SlotMode) gameState.getActiveMode();
            }
            Long win = featureWin.get(freeSpinsMode);
            if (win == null) {
                win = 0L;
            }
            featureWin.put(freeSpinsMode, win + winAmount);
            ui.featureFinished(winAmount);
            Events.fire(new FeatureFinished());
            callback.run();
        } else {
            super.showWinPanelAfterFeature(winAmount, callback);
        }
    }

    @Override
    protected void showIntroScreen() {
        if (gameState.isBeforeMoreFreeSpins()) {
            // The mode is captured before the intro so the callback starts the same mode even if
            // the state changes while the intro is showing.
            final SlotMode mode = (SlotMode) gameState.getCurrentMode();
            showMoreSpinsIntro(new Runnable() {
                @Override
                public void run() {
                    startFeature(mode);
                    moreFreeSpinsStarted(mode);
                }
            });
        } else {
            super.showIntroScreen();
        }
    }

    protected void moreFreeSpinsStarted(SlotMode mode) {
        // After a retrigger, the cascade continues from the current wave.
        processWaveWin();
    }

    protected ReelsSpinMode spinMode;

    protected ReelsSpinMode createSpinMode() {
        ReelsSpinFeatureMode mode = new ReelsSpinFeatureMode();
        mode.setFeature((Feature) SlotGame.config().getFeatures().get(SPIN_MODE));
        mode.setName(SPIN_MODE);
        // The mode is created already active, with spins left set to -1.
        mode.setSpinsLeft(-1);
        mode.setActive(true);
        return mode;
    }

    protected void addGameMode(SlotMode mode) {
        if (mode != null) {
            SlotGame.state().getModeStack().push(mode);
        }
    }

    protected void removeGameMode(SlotMode mode) {
        if (mode != null) {
            SlotGame.state().getModeStack().remove(mode);
        }
    }

    protected void prepareSpinMode() {
        // The first wave creates and pushes the mode; later waves only call update on the same
        // instance.
        if (spinMode == null) {
            spinMode = createSpinMode();
            addGameMode(spinMode);
        } else {
            spinMode.update();
        }
    }

    protected void restoreSpinMode() {
        if (spinMode != null) {
            SlotMode activeMode = gameState.isBeforeMoreFreeSpins() ? gameState.getFreeSpinsMode() : (SlotMode) gameState.getActiveMode();
            // The spin mode is removed only when it is the active mode, or during a retrigger the
            // free-spins mode. If a feature mode sits above it, it stays on the stack and the
            // field keeps it.
            if (activeMode == spinMode) {
                removeGameMode(spinMode);
                spinMode = null;
            }
        }
    }

    @Override
    protected IWinAnimatorData createWinAnimatorData() {
        return new UACUCascadeWinAnimatorData(ui);
    }

    @Override
    protected AbstractWinAnimator createWinAnimator(IWinAnimatorData winAnimatorData) {
        return new UACUCascadeWinAnimator(winAnimatorData);
    }

    protected ICascadeAnticipation createCascadeAnticipation() {
        // With null, prepareWin skips anticipation; subclasses return their own implementation to
        // enable it.
        return null;
    }

}
