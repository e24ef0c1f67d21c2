/*
 * Reports that an action was closed. It carries the action id and the window session the action
 * belongs to, under the submit-action-closed request id.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractUMSRequest;
import com.bralevo.ums.common.types.authentication.request.ISubmitActionClosed;

public class SubmitActionClosedRequest extends AbstractUMSRequest implements ISubmitActionClosed {

    private static final long serialVersionUID = 436638133247092979L;

    public static final Integer ID = MessagesEnum.UMSSubmitActionClosedRequest.getId();
    
    private String windowSessionId;
    private String actionId;

    public SubmitActionClosedRequest() {
        super(ID);
    }

    /**
     * Sets only the action id; windowSessionId stays null until setWindowSessionId is called.
     */
    public SubmitActionClosedRequest(String actionId) {
        super(ID);
        this.actionId = actionId;
    }

    @Override
    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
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
        // Adds the parent's text after the two fields, e.g. actionId=a1,
        // windowSessionId=w1,<parent text>, with no space after that last comma.
        return "SubmitActionClosedRequest [actionId=" + actionId + ", windowSessionId=" + windowSessionId
                + "," + super.toString() + "]";
    }
    
}
