package com.bralevo.casino.common.types.game.common.mathless.response.components;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

/**
 * Tells the client that the game enters its bonus mode (the client reads no field of it).
 */
public class SetBonusModeComponent implements IData {

    private static final long serialVersionUID = 1L;

    public SetBonusModeComponent() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "SetBonusModeComponent []";
    }
}
