/*
 * Base for casino game errors that adds a window id to the BaseError code fields, through the
 * IGameWindowId accessors. Subclasses pick either the single-code constructor or the
 * three-argument one. Neither constructor sets windowId.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IGameWindowId;
import com.bralevo.system.common.types.api.error.BaseError;

abstract public class AbstractCasinoGameError extends BaseError implements IGameWindowId {

    /**
     * Stays null until setWindowId is called, because neither constructor assigns it.
     */
    public String windowId;
    
    public AbstractCasinoGameError(int code){
        super(code);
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
        // Prints windowId first, then wraps the BaseError text inside the same brackets.
        return new StringBuilder("AbstractCasinoGameError[windowId=").append(
                windowId).append(", ")
                .append(super.toString()).append("]").toString();
    }

    public AbstractCasinoGameError(int getErrorNo, int getErrorDetailNo,
            String message) {
        // Hands the error number, detail number and message to BaseError unchanged.
        super(getErrorNo, getErrorDetailNo, message);
    }
}
