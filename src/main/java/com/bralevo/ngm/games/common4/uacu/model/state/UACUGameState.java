/*
 * Extends the slot game state so the shared UACUWinRangeResolver follows free-spins modes. A
 * change listener on the active mode tells the resolver when a free-spins mode is activated or
 * leaves the mode stack, and clears the last win when another mode leaves. Each update clears the
 * last win, and each processed win is also credited to one active free-spins mode on the stack.
 */
package com.bralevo.ngm.games.common4.uacu.model.state;

import com.bralevo.ngm.games.common4.core.model.state.GameMode;
import com.bralevo.ngm.games.common4.slot.model.state.GameState;
import com.bralevo.ngm.games.common4.slot.model.state.ReelsSpinFeatureMode;
import com.bralevo.ngm.games.common4.slot.project.SlotGame;
import com.bralevo.ngm.games.common4.uacu.model.config.UACUWinRangeResolver;
import com.bralevo.utils.binding.ObservableValue;
import com.bralevo.utils.binding.listeners.ChangeListener;

public class UACUGameState extends GameState {

    public UACUGameState() {
        super();
        getActiveModeProperty().addListener(new ChangeListener<GameMode>() {
            @Override
            public void changed(ObservableValue<? extends GameMode> observable, GameMode oldVal, GameMode newVal) {
                // Acts on the old mode only once it is no longer on modeStack, so a mode that is
                // merely covered by a newer mode keeps its resolver data.
                if (!modeStack.contains(oldVal)) {
                    if (isCustomWinMode(oldVal)) {
                        getWinRangeResolver().gameModeRemoved(oldVal);
                    } else {
                        getWinRangeResolver().clearLastWin();
                    }
                }
                if (isCustomWinMode(newVal)) {
                    getWinRangeResolver().gameModeActivated(newVal);
                }
            }
        });
    }

    @Override
    public void update() {
        super.update();
        // Runs after the base update, so the resolver's last win is cleared at each state update.
        getWinRangeResolver().clearLastWin();
    }

    @Override
    public void processWin(long totalWin) {
        super.processWin(totalWin);
        // Only the first mode in modeStack iteration order that is both a free-spins mode and
        // active gets the win; the break stops a second matching mode from being credited again.
        for (GameMode mode : modeStack) {
            if (isCustomWinMode(mode) && mode.isActive()) {
                getWinRangeResolver().addWin(mode, totalWin);
                break;
            }
        }
    }

    /**
     * Matches only ReelsSpinFeatureMode instances whose feature is named exactly "free-spins"; any
     * other mode, including null, gives false.
     */
    protected boolean isCustomWinMode(GameMode mode) {
        return mode instanceof ReelsSpinFeatureMode
                && ((ReelsSpinFeatureMode) mode).getFeature().getName().equals("free-spins");
    }

    /**
     * The cast needs the engine's resolver to be a UACUWinRangeResolver, which UACUEngineProducer
     * supplies for the "regular" mode; any other resolver type throws ClassCastException here.
     */
    protected UACUWinRangeResolver getWinRangeResolver() {
        return (UACUWinRangeResolver) SlotGame.engine().getWinRangeResolver();
    }
}
