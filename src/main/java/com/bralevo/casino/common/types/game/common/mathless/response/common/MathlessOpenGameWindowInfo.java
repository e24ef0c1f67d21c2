/*
 * Info object with a single brokenGame flag that implements IInfo. The flag is a boxed Boolean, so
 * it can be null as well as true or false, and callers must allow for null before unboxing it.
 */
package com.bralevo.casino.common.types.game.common.mathless.response.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

public class MathlessOpenGameWindowInfo implements IInfo {

    public Boolean brokenGame;

    public Boolean getBrokenGame() {
        return brokenGame;
    }

    public void setBrokenGame(Boolean brokenGame) {
        this.brokenGame = brokenGame;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "MathlessOpenGameWindowInfo{brokenGame=" + brokenGame + "}";
    }

}
