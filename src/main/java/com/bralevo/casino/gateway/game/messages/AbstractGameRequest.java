/*
 * Base for game requests; it adds a window ID to a request message, and subclasses choose the
 * message ID through the constructor.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.requests.IGameRequest;
import com.bralevo.core.messages.api.RequestMessage;

public abstract class AbstractGameRequest extends RequestMessage implements IGameRequest {

    public static final long serialVersionUID = 2727524950677572873L;

    /**
     * Defaults to "0", so a request whose window ID is never set still carries that value rather
     * than null.
     */
    public String windowId = "0";
    
    public AbstractGameRequest(Integer id) {
        super(id);
    }

    /* (non-Javadoc)
     * @see com.bralevo.casino.common.types.game.requests.IGameRequest#getWindowId()
     */
    @Override
    public String getWindowId() {
        return windowId;
    }

    public void setWindowId(String windowId) {
        this.windowId = windowId;
    }

    @Override
    public String toString() {
        return "AbstractGameRequest [windowId=" + windowId + ", "+super.toString()+"]";
    }
    
    
}
