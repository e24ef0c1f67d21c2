/*
 * Wraps a single SessionTimerData object in a response value. The field is public and null until
 * set.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class GetPlayerSessionTimerInfo extends AbstractCorrelationIdInfo implements IInfo {

    public static final long serialVersionUID = 1L;


    public SessionTimerData sessionTimer;


    public SessionTimerData getSessionTimer() {
        return sessionTimer;
    }

    public void setSessionTimer(SessionTimerData sessionTimer) {
        this.sessionTimer = sessionTimer;
    }

    /**
     * The SessionTimerData's own toString supplies its part of the text; a missing timer prints as
     * null.
     */
    public String toString() {
        return new StringBuilder()
                .append("GetPlayerSessionTimerInfo [")
                .append("sessionTimer=").append(sessionTimer)
                .append(", [").append(super.toString()).append("]")
                .append("]").toString();
    }

}
