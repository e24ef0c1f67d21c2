/*
 * Bundles a client id, an IData payload, the IUser and a session token text into one holder;
 * clientId and info can be replaced through setters, while user and sessionToken are fixed once
 * the constructor runs.
 */
package com.bralevo.system.common.types.galaxy;

import com.bralevo.core.common.types.api.IData;

public class GalaxyMessageData {

    private long clientId;

    private IData info;
    private IUser user;
    private String sessionToken;

    public GalaxyMessageData(long aClientId, IData aInfo, IUser aUser, String aSessionToken) {
        this.clientId = aClientId;
        this.info = aInfo;
        this.user = aUser;
        this.sessionToken = aSessionToken;
    }

    public long getClientId() {
        return clientId;
    }

    public IData getInfo() {
        return info;
    }

    public void setClientId(long aClientId) {
        this.clientId = aClientId;
    }

    public void setInfo(IData aInfo) {
        this.info = aInfo;
    }
    
    public IUser getUser() {
        return user;
    }
    
    public String getSessionToken() {
        return sessionToken;
    }

    @Override
    public String toString() {
        // The token enters the string only after SecurityUtils.getMaskedToken, so logging this
        // object never prints sessionToken directly.
        String maskedSessionToken = SecurityUtils.getMaskedToken(this.sessionToken);
        return "GalaxyMessageData [clientId=" + clientId + ", info=" + info + ", user=" + user + ", sessionToken=" + maskedSessionToken + "]";
    }
}
