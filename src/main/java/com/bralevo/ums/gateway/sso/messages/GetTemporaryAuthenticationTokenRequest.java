/*
 * Collects what UMS needs to issue a temporary token (a system id, a service type, the player's
 * session token, casino and user name, and a real-mode flag) in a UMS request tagged with the
 * gateway's token-request id. IGetTemporaryAuthenticationTokenRequest gives read access to all six
 * fields and write access to the first three, whose setters carry @Override; casino name, user
 * name and real mode have setters only on this class.
 */
package com.bralevo.ums.gateway.sso.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractUMSRequest;
import com.bralevo.ums.common.types.sso.request.IGetTemporaryAuthenticationTokenRequest;

/**
 * Asks UMS, over the gateway, for a temporary authentication token of the logged in player for
 * another service (cashier, game play...). Answered by UMSGW_GetTemporaryAuthenticationTokenResponse
 * or its error response.
 */
public class GetTemporaryAuthenticationTokenRequest extends AbstractUMSRequest implements IGetTemporaryAuthenticationTokenRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSGetTemporaryAuthenticationTokenRequest.getId();

    /**
     * Boxed, so it can be null, and getSystemId returns it unchanged.
     */
    public Long systemId;

    public String serviceType;

    public String sessionToken;

    public String casinoName;

    public String userName;

    /**
     * A primitive int, so it reads 0 when never set, unlike the other fields, which start as null;
     * nothing here restricts it to particular values.
     */
    public int realMode;

    public GetTemporaryAuthenticationTokenRequest() {
        super(ID);
    }

    @Override
    public Long getSystemId() {
        return systemId;
    }

    @Override
    public void setSystemId(Long systemId) {
        this.systemId = systemId;
    }

    @Override
    public String getServiceType() {
        return serviceType;
    }

    @Override
    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    @Override
    public String getSessionToken() {
        return sessionToken;
    }

    @Override
    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    @Override
    public String getCasinoName() {
        return casinoName;
    }

    public void setCasinoName(String casinoName) {
        this.casinoName = casinoName;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int getRealMode() {
        return realMode;
    }

    public void setRealMode(int realMode) {
        this.realMode = realMode;
    }

    @Override
    public String toString() {
        // Lists every field except sessionToken, then the base request's text.
        return "GetTemporaryAuthenticationTokenRequest [systemId=" + systemId + ", serviceType=" + serviceType
                + ", casinoName=" + casinoName + ", userName=" + userName + ", realMode=" + realMode + ", "
                + super.toString() + "]";
    }
}
