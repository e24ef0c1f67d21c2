/*
 * Base for the window-addressed game payloads: it keeps the id of the window a message goes to,
 * read and written through the IGameWindowId accessors, and subclasses end their toString text
 * with this one's.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IGameWindowId;
import com.bralevo.core.common.types.api.IInfo;

/**
 * Base of the casino game response payloads: addressed to one game window.
 */
public abstract class AbstractCasinoGameInfo implements IInfo, IGameWindowId {

    private static final long serialVersionUID = 1L;

    /**
     * Null until set, because the no-argument constructor leaves it unset.
     */
    public String windowId;

    public AbstractCasinoGameInfo() {
    }

    @Override
    public String getWindowId() {
        return windowId;
    }

    @Override
    public void setWindowId(String windowId) {
        this.windowId = windowId;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "AbstractCasinoGameInfo[windowId=" + windowId + "]";
    }
}
