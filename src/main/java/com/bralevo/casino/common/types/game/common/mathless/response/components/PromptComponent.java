package com.bralevo.casino.common.types.game.common.mathless.response.components;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

/**
 * Tells the client to prompt the player before the game goes on (the client reads no field of
 * it).
 */
public class PromptComponent implements IData {

    private static final long serialVersionUID = 1L;

    public PromptComponent() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "PromptComponent []";
    }
}
