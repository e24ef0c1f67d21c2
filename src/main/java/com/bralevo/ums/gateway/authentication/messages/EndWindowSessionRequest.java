/*
 * Request to end a window session, identified by windowSessionId, on top of the fields of
 * AbstractUMSRequest; every instance carries the UMSEndWindowSessionRequest id.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractUMSRequest;
import com.bralevo.ums.common.types.authentication.request.IEndWindowSession;

public class EndWindowSessionRequest extends AbstractUMSRequest implements IEndWindowSession {

    private static final long serialVersionUID = -3172780966685897897L;

    public static final Integer ID = MessagesEnum.UMSEndWindowSessionRequest.getId();

    /**
     * Set by the one-argument constructor or the setter; with the no-argument constructor it stays
     * null until setWindowSessionId is called.
     */
    private String windowSessionId;

    public EndWindowSessionRequest() {
        super(ID);
    }

    /**
     * Sets the id first through super, then stores the session id as given, with no null or empty
     * check.
     */
    public EndWindowSessionRequest(String windowSessionId) {
        super(ID);
        this.windowSessionId = windowSessionId;
    }

    @Override
    public String getWindowSessionId() {
        return windowSessionId;
    }

    public void setWindowSessionId(String windowSessionId) {
        this.windowSessionId = windowSessionId;
    }

    @Override
    public String toString() {
        // Prints the window session id, then appends the parent's toString output.
        return "EndWindowSessionRequest [windowSessionId=" + windowSessionId + ", " + super.toString() + "]";
    }

}
