/*
 * Runs one slot round. It first debits the stake through the platform messenger when the round is
 * paid, then obtains reel stops from a subclass. It then updates the engine's display, prices the
 * wins and credits them to the local balance. A spin that fails to fetch stops puts the stake back
 * on the local balance before the caller's error callback fires. Cheat reel-stop lists queued
 * through addCheat are sent one per spin, oldest first, just before the stops are fetched.
 */
package com.bralevo.ngm.game.common.slot;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.Callback;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.ResultCallback;
import com.bralevo.ngm.game.common.core.event.UpdateBalanceEvent;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.game.common.slot.engine.math.payout.IPayout;
import com.bralevo.ngm.game.common.slot.model.IRoundWin;
import com.bralevo.ngm.games.common.slot.model.common.ISpinResult;
import com.bralevo.ngm.games.common.slot.model.common.SpinResult;
import com.bralevo.ngm.games.common.slot.model.state.IBaseGameState;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractRoundProcessor implements IRoundProcessor {

    protected SlotEngine slotEngine;
    protected IBaseGameState gameState;
    protected EventBus eventBus;
    protected RemotePlatformMessenger platformMessenger;
    protected RoundWinProcessor winProcessor;
    /**
     * Queue of reel-stop lists waiting to be sent by sendCheatRequest, consumed from the front.
     */
    protected List<List<Integer>> cheats;

    public AbstractRoundProcessor(SlotEngine slotEngine, IBaseGameState gameState, EventBus eventBus) {
        this.slotEngine = slotEngine;
        this.gameState = gameState;
        this.eventBus = eventBus;
        platformMessenger = (RemotePlatformMessenger) GameContext.get(CommonConsts.Key.REMOTE_MESSENGER);
        winProcessor = (RoundWinProcessor) GameContext.get(CommonConsts.Key.ROUND_WIN_PROCESSOR);
        cheats = new LinkedList<List<Integer>>();
    }

    @Override
    public void addCheat(List<Integer> reelStops) {
        cheats.add(reelStops);
    }
    
    @Override
    public void playRound(final ResultCallback<ISpinResult> spinCallback) {
        // The round win is cleared only when neither free spins nor a re-spin is active; the FS
        // bonus flag is not checked here.
        if (!gameState.isFreeSpins() && !gameState.isReSpin()) {
            winProcessor.clearWin();
        }
        
        if (isNeedToChangeBalance()) {
            // The stake leaves the local balance only after the platform confirms the debit; on
            // refusal no spin is requested and the caller only gets error().
            platformMessenger.changeBalance(-getBet(), new Callback<Boolean>() {
                @Override
                public void done(Boolean success) {
                    if (success) {
                        updateBalance();
                        spin(spinCallback);
                    } else {
                        spinCallback.error();
                    }
                }
            });
        } else {
            spin(spinCallback);
        }
    }
    
    protected void spin(final ResultCallback<ISpinResult> spinCallback) {
        if (!cheats.isEmpty()) {
            // Only one queued cheat is used per spin; the rest stay queued for later spins.
            sendCheatRequest(cheats.remove(0));
        }
        fetchReelStops(new ResultCallback<List<Integer>>() {
            @Override
            public void done(List<Integer> reelStops) {
                reelStopsReceived(reelStops, spinCallback);
            }
            @Override
            public void error() {
                // Undoes the local debit made in updateBalance when stops cannot be fetched,
                // before the caller is told.
                returnBet();
                spinCallback.error();
            }
        });
    }

    /**
     * A round is paid only outside free spins, re-spins and the FS bonus; this one rule decides
     * debiting, refunding and the balance check in isCanPlay.
     */
    protected boolean isNeedToChangeBalance() {
        return !gameState.isFreeSpins()
            && !gameState.isReSpin()
            && !gameState.isFSBonus();
    }
    
    protected long getBet() {
        return slotEngine.getBet().getTotalBet();
    }
    
    protected void updateBalance() {
        slotEngine.getBalance().add(-getBet());
        eventBus.fireEvent(new UpdateBalanceEvent(true));
    }
    
    protected void returnBet() {
        // Refunds only when the round was charged, so a failed free round adds nothing to the
        // balance.
        if (isNeedToChangeBalance()) {
            long bet = getBet();
            slotEngine.getBalance().add(bet);
            eventBus.fireEvent(new UpdateBalanceEvent());
        }
    }
    
    @Override
    public boolean isCanPlay() {
        // Unpaid rounds are always playable; paid ones depend on the engine's balance check.
        return !isNeedToChangeBalance() || slotEngine.checkBalance();
    }

    protected void reelStopsReceived(List<Integer> reelStops, Callback<ISpinResult> spinCallback) {
        // The new stops and freezing symbols are applied to the display before calculate() is
        // called.
        updateDisplay(reelStops);
        List<IRoundWin> winnings = slotEngine.calculate();
        long totalWin = applyWinnings(winnings);
        ISpinResult spinResult = new SpinResult(slotEngine, totalWin, winnings);
        spinCallback.done(spinResult);
    }
    
    protected void updateDisplay(List<Integer> reelStops) {
        slotEngine.getDisplay().update(reelStops);
        slotEngine.getDisplay().applyFreezingSymbols();
    }
    
    private long applyWinnings(List<IRoundWin> winnings) {
        prepareWinnings(winnings);
        long totalWin = 0;
        for (IRoundWin win : winnings) {
            totalWin += win.getWin();
        }
        // The summed win is passed through the win processor, and its return value is what gets
        // credited and reported.
        totalWin = winProcessor.addWin(totalWin);
        // A zero or negative result leaves the balance untouched.
        if (totalWin > 0) {
            slotEngine.getBalance().add(totalWin);
        }
        return totalWin;
    }
    
    protected void prepareWinnings(List<IRoundWin> winnings) {
        for (IRoundWin win : winnings) {
            long extraMultiplier = getWinMultiplier();
            if (win.getPayout().getType() == IPayout.Type.LINE_BET) {
                extraMultiplier *= slotEngine.getBet().getBetPerLine();
            } else {
                extraMultiplier *= slotEngine.getBet().getTotalBet();
            }
            win.setWin(win.getPayout().getMultiplier() * extraMultiplier
                * (win.getPayline() == null ? 1 : win.getPayline().getMultiplier()));
        }
    }

    protected int getWinMultiplier() {
        // Uses the free-spins mode multiplier only when that mode exists and is active, otherwise
        // 1.
        return gameState.getFreeSpinsMode() != null
            && gameState.getFreeSpinsMode().isActive()
                ? gameState.getFreeSpinsMode().getMultiplier() : 1;
    }
    
    /**
     * Fetches reel stops for every reel
     */
    protected abstract void fetchReelStops(ResultCallback<List<Integer>> callback);

    protected abstract void sendCheatRequest(List<Integer> reelStops);
}
