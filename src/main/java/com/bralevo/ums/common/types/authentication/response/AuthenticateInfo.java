/*
 * Carries an authentication result on top of the correlation data inherited from
 * AbstractCorrelationIdInfo: the player code, service type, external token, client type and client
 * platform. The fields are public with plain getters and setters, and nothing checks them.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.core.common.types.api.SecurityUtils;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class AuthenticateInfo extends AbstractCorrelationIdInfo implements IInfo {
    public String clientPlatform;
    public String clientType;
    /**
     * The token is stored as given. Only toString treats it differently, so the getter and direct
     * field reads still return the full value.
     */
    public String externalToken;
    public Long playerCode;
    public String serviceType;

    public String getClientPlatform() {
        return this.clientPlatform;
    }

    public String getClientType() {
        return this.clientType;
    }

    public String getExternalToken() {
        return this.externalToken;
    }

    public Long getPlayerCode() {
        return this.playerCode;
    }

    public String getServiceType() {
        return this.serviceType;
    }

    public void setClientPlatform(String clientPlatform) {
        this.clientPlatform = clientPlatform;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setExternalToken(String externalToken) {
        this.externalToken = externalToken;
    }

    public void setPlayerCode(Long playerCode) {
        this.playerCode = playerCode;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String toString() {
        // Passes externalToken through SecurityUtils.getMaskedValue instead of printing it
        // directly, and appends the parent's toString inside brackets.
        return "AuthenticateInfo [playerCode=" + this.playerCode + ", serviceType=" + this.serviceType + ", externalToken=" + SecurityUtils.getMaskedValue(this.externalToken) + ", clientType=" + this.clientType + ", clientPlatform=" + this.clientPlatform + ", [" + super.toString() + "]]";
    }
}
