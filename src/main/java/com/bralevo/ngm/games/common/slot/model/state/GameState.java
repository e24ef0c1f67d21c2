/*
 * Tracks a slot game's feature state as a stack of game modes over a base GeneralMode, plus a
 * separate jackpot flag. Each feature follows one order: a ...Wins call pushes its mode inactive,
 * which the isBefore... checks see at the top of the stack; start... activates the top mode;
 * stop... removes the first mode of that type. The is... queries look at the first active mode,
 * update advances that mode once, and processWin gives the round's win to every feature mode.
 * cancelFeatures and reset take the stack down, and reset leaves only a fresh GeneralMode.
 */
package com.bralevo.ngm.games.common.slot.model.state;

import com.bralevo.ngm.games.common.core.model.state.IGameMode;
import com.bralevo.ngm.games.common.core.model.state.ModeStack;

import java.util.Iterator;

public class GameState implements IBaseGameState {

    protected ModeStack modeStack = new ModeStack();

    private boolean jackpot;

    public GameState() {
        modeStack.push(new GeneralMode());
    }

    @Override
    public boolean isBeforeFeature() {
        // True while a won feature is pushed but not started, while a retrigger is pending, or
        // while the jackpot flag is set.
        return isBeforeFreeSpins() || isBeforeMoreFreeSpins() ||
            isBeforeBonus() || isBeforeReSpin() || isJackpot();
    }

    @Override
    public boolean isAnyFeature() {
        return isFreeSpins() || isBonus() ||
            isReSpin() || isAutoPlay() || isLastFSBonus();
    }

    @Override
    public boolean isFeatureFinished() {
        return isBonus() || isLastFreeSpin() || isLastReSpin() || isLastFSBonus();
    }

    @Override
    public boolean isRoundFinished() {
        // The round is finished only when nothing is pending and neither free spins nor re-spins
        // are the active mode.
        return !isBeforeFeature() && !isFreeSpins() && !isReSpin();
    }

    @Override
    public void update() {
        // Only completable modes have a counter to advance; other active modes, and the case of no
        // active mode, are left unchanged.
        IGameMode currentMode = getActiveMode();
        if (currentMode instanceof CompletableMode) {
            ((CompletableMode) currentMode).update();
        }
    }

    @Override
    public void processWin(long totalWin) {
        // Every feature mode in the stack gets the same win: active ones add it to their feature
        // total, and inactive ones add it to their game total.
        for (IGameMode mode : modeStack) {
            if (mode instanceof CompletableFeatureMode) {
                ((CompletableFeatureMode) mode).addWin(totalWin);
            }
        }
    }

    public ModeStack getModeStack() {
        return modeStack;
    }

    /**
     * Returns the first active mode in the stack's iteration order, or null when none is active,
     * in which case every instanceof check on it is false.
     */
    protected IGameMode getActiveMode() {
        for (IGameMode mode: modeStack) {
            if (mode.isActive()) {
                return mode;
            }
        }
        return null;
    }

    @Override
    public boolean isBeforeFreeSpins() {
        IGameMode currentMode = modeStack.peek();
        // Matches only between freeSpinWins and startFreeSpins, because the pushed mode stays
        // inactive until it is started.
        return currentMode instanceof FreeSpinsMode && !currentMode.isActive();
    }

    @Override
    public boolean isBeforeMoreFreeSpins() {
        IGameMode currentMode = modeStack.peek();
        // A nonzero retrigger on the top free spins mode counts as pending until the next update
        // clears it.
        return currentMode instanceof FreeSpinsMode
            && ((FreeSpinsMode) currentMode).getMoreFreeSpins() != 0;
    }

    @Override
    public boolean isFreeSpins() {
        return getActiveMode() instanceof FreeSpinsMode;
    }

    @Override
    public boolean isLastFreeSpin() {
        IGameMode currentMode = getActiveMode();
        return currentMode instanceof FreeSpinsMode
            && ((CompletableMode) currentMode).isComplete();
    }

    @Override
    public void freeSpinWins(FreeSpinsMode mode) {
        modeStack.push(mode);
    }

    @Override
    public void startFreeSpins() {
        // Activates whatever mode is on top, so it must follow the matching freeSpinWins push with
        // nothing pushed in between.
        modeStack.peek().setActive(true);
    }

    @Override
    public void stopFreeSpins() {
        for (IGameMode mode : modeStack) {
            if (mode instanceof FreeSpinsMode) {
                // Only the first free spins mode is removed, and the loop stops right after the
                // removal instead of iterating on over the changed stack.
                modeStack.remove(mode);
                break;
            }
        }
    }

    @Override
    public FreeSpinsMode getFreeSpinsMode() {
        for (IGameMode mode : modeStack) {
            if (mode instanceof FreeSpinsMode) {
                return (FreeSpinsMode) mode;
            }
        }
        return null;
    }

    @Override
    public boolean isBeforeBonus() {
        IGameMode currentMode = modeStack.peek();
        return currentMode instanceof BonusMode && !currentMode.isActive();
    }

    @Override
    public boolean isBonus() {
        return getActiveMode() instanceof BonusMode;
    }

    @Override
    public void bonusWins(BonusMode mode) {
        modeStack.push(mode);
    }

    @Override
    public void startBonus() {
        modeStack.peek().setActive(true);
    }

    @Override
    public void stopBonus() {
        for (IGameMode mode : modeStack) {
            if (mode instanceof BonusMode) {
                modeStack.remove(mode);
                break;
            }
        }
    }

    @Override
    public BonusMode getBonusMode() {
        for (IGameMode mode : modeStack) {
            if (mode instanceof BonusMode) {
                return (BonusMode) mode;
            }
        }
        return null;
    }

    @Override
    public boolean isBeforeReSpin() {
        IGameMode currentMode = modeStack.peek();
        return currentMode instanceof ReSpinMode && !currentMode.isActive();
    }

    @Override
    public boolean isReSpin() {
        return getActiveMode() instanceof ReSpinMode;
    }

    @Override
    public boolean isLastReSpin() {
        IGameMode currentMode = getActiveMode();
        return currentMode instanceof ReSpinMode
            && ((CompletableMode) currentMode).isComplete();
    }

    @Override
    public void reSpinWins(ReSpinMode mode) {
        modeStack.push(mode);
    }

    @Override
    public void startReSpin() {
        modeStack.peek().setActive(true);
    }

    @Override
    public void stopReSpin() {
        for (IGameMode mode : modeStack) {
            if (mode instanceof ReSpinMode) {
                modeStack.remove(mode);
                break;
            }
        }
    }

    @Override
    public ReSpinMode getReSpinMode() {
        for (IGameMode mode : modeStack) {
            if (mode instanceof ReSpinMode) {
                return (ReSpinMode) mode;
            }
        }
        return null;
    }

    @Override
    public boolean isAutoPlay() {
        return getActiveMode() instanceof AutoPlayMode;
    }

    @Override
    public void startAutoPlay(AutoPlayMode mode) {
        modeStack.push(mode);
    }

    @Override
    public void stopAutoPlay() {
        for (IGameMode mode : modeStack) {
            if (mode instanceof AutoPlayMode) {
                modeStack.remove(mode);
                break;
            }
        }
    }

    @Override
    public boolean isAutoplayFinished() {
        // Only an active auto play mode with exactly zero spins counts; an "until feature" mode
        // with a negative count never reaches zero here.
        return isAutoPlay() && getAutoPlayMode().getSpinsLeft() == 0;
    }

    @Override
    public AutoPlayMode getAutoPlayMode() {
        for (IGameMode mode : modeStack) {
            if (mode instanceof AutoPlayMode) {
                return (AutoPlayMode) mode;
            }
        }
        return null;
    }

    @Override
    public boolean isJackpot() {
        return jackpot;
    }

    @Override
    public void jackpotWins() {
        // The jackpot is a flag, not a stack mode, so it is pending until stopJackpot or reset
        // clears it.
        jackpot = true;
    }

    @Override
    public void stopJackpot() {
        jackpot = false;
    }

    @Override
    public boolean isFSBonus() {
        return getActiveMode() instanceof FSBonusMode;
    }

    @Override
    public boolean isLastFSBonus() {
        IGameMode currentMode = getActiveMode();
        return currentMode instanceof FSBonusMode
            && ((CompletableMode) currentMode).isComplete();
    }

    @Override
    public FSBonusMode getFSBonusMode() {
        for (IGameMode mode: modeStack) {
            if (mode instanceof FSBonusMode) {
                return (FSBonusMode) mode;
            }
        }
        return null;
    }

    @Override
    public void startFSBonus(FSBonusMode mode) {
        // Unlike the other features, the FS bonus is activated as soon as it is pushed, so it
        // never has a pending "before" state.
        modeStack.push(mode);
        modeStack.peek().setActive(true);
    }

    @Override
    public void stopFSBonus() {
        for (IGameMode mode : modeStack) {
            if (mode instanceof FSBonusMode) {
                modeStack.remove(mode);
                break;
            }
        }
    }

    @Override
    public void cancelFeatures() {
        // The iterator is used so that modes can be removed while the stack is being walked.
        Iterator<IGameMode> itr = modeStack.iterator();
        while (itr.hasNext()) {
            IGameMode mode = itr.next();
            if (mode.isCancelable()) {
                mode.cancel();
                // A cancelable mode is removed only if cancel leaves it inactive; a mode that is
                // still active after cancel stays on the stack.
                if (!mode.isActive()) {
                    itr.remove();
                }
            }
        }
    }

    @Override
    public void reset() {
        jackpot = false;
        // Clearing and pushing a new GeneralMode restores the same single-mode stack the
        // constructor builds.
        modeStack.clear();
        modeStack.push(new GeneralMode());
    }

}
