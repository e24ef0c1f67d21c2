/*
 * Holds the set-freegame-mode component of a bonus step result, on top of the correlation data
 * inherited from AbstractCorrelationGameInfo. The public field is stored and returned as given,
 * with no check.
 */
package com.bralevo.casino.common.types.game.common.mathless.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.common.mathless.response.components.SetFreegameModeComponent;

public class MathlessBonusStepInfo extends AbstractCorrelationGameInfo {
    public SetFreegameModeComponent setFreegameMode;

    public SetFreegameModeComponent getSetFreegameMode() {
        return setFreegameMode;
    }

    public void setSetFreegameMode(SetFreegameModeComponent setFreegameMode) {
        this.setFreegameMode = setFreegameMode;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // The label reads BonusStepInfo rather than the class name, and the inherited correlation
        // id is not printed.
        return "BonusStepInfo{setFreegameMode=" + setFreegameMode + "}";
    }

}
