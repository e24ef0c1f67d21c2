/*
 * Logout request that carries whether all sessions should end and a reason text, exposed through
 * ILogoutRequest; the constructor fixes the UMSLogoutRequest id and the setters fill the two
 * fields.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractUMSRequest;
import com.bralevo.ums.common.types.authentication.request.ILogoutRequest;

public class UMSLogoutRequest extends AbstractUMSRequest implements ILogoutRequest {

    private static final long serialVersionUID = -2302572877836996279L;

    public static final Integer ID = MessagesEnum.UMSLogoutRequest.getId();

    /**
     * Boxed Boolean, so it may be null as well as true or false; the getter passes any of the
     * three through unchanged.
     */
    private Boolean allSessions;

    private String logoutReason;

    public UMSLogoutRequest() {
        super(ID);
    }

    @Override
    public String toString() {
        return "UMSLogoutRequest [allSessions=" + allSessions + ", logoutReason=" + logoutReason + ", " + super.toString() + "]";
    }

    @Override
    public Boolean getAllSessions() {
        return allSessions;
    }

    @Override
    public String getLogoutReason() {
        return logoutReason;
    }

    public void setAllSessions(final Boolean value) {
        allSessions = value;
    }

    public void setLogoutReason(final String value) {
        logoutReason = value;
    }

}
