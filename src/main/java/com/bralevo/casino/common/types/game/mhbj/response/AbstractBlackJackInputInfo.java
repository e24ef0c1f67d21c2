package com.bralevo.casino.common.types.game.mhbj.response;

import com.bralevo.core.common.types.api.IInfo;

/** What the server answers to a player's decision: the index of the hand it applies to. */
public abstract class AbstractBlackJackInputInfo implements IInfo {

    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
