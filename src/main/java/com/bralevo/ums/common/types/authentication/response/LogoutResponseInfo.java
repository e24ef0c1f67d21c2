/*
 * Logout result holding a correlation id and the list of closed session identifiers; it declares
 * its own correlationId field instead of extending AbstractCorrelationIdInfo, and closedSessions
 * carries @UserExclude.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.gateway.protocols.json.UserExclude;

import java.util.List;

public class LogoutResponseInfo implements IInfo {
    public String correlationId;
    /**
     * A null list prints as "closedSessions=null" in toString.
     */
    @UserExclude
    public List<String> closedSessions;

    public List<String> getClosedSessions() {
        return closedSessions;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public void setClosedSessions(List<String> closedSessions) {
        this.closedSessions = closedSessions;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    @Override
    public String toString() {
        return "LogoutResponseInfo [closedSessions=" + closedSessions + ", correlationId=" + correlationId + "]";
    }

}
