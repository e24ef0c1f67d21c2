/*
 * Base for game errors that adds a window id to BaseError's fields to satisfy IGameWindowId; no
 * constructor sets windowId, so it stays null until setWindowId is called.
 */
package com.bralevo.system.common.types.api.game;

import com.bralevo.core.common.types.api.IGameWindowId;
import com.bralevo.system.common.types.api.error.BaseError;

public abstract class AbstractGameError extends BaseError implements IGameWindowId  {

    public String windowId;

    public AbstractGameError(int errorCode) {
        super(errorCode);
    }
    
    public AbstractGameError(int errorCode, int commandCode, String commandName){
        super(errorCode, commandCode, commandName);
    }
    
    @Override
    public String getWindowId() {
    	return windowId;
    }
    
    @Override
    public void setWindowId( String windowId) {
    	this.windowId = windowId;
    }
    

    /**
     * Prints only windowId; BaseError's code, message and command fields are left out.
     */
    @Override
    public String toString() {
        return new StringBuilder("AbstractLiveError [windowId=").append(windowId).append("]").toString();
    }

}
