/*
 * Holds a session token's text, expiry time and owning user in final fields set once by the
 * constructor and only read afterwards, serving them through ISessionToken.
 */
package com.bralevo.system.common.types.galaxy;

import java.io.Serializable;
import java.util.Date;

public class SessionToken implements ISessionToken, Serializable {

    private static final long serialVersionUID = -4227019345844783289L;

    private final String sessionToken;
    private final Date sessionTokenExpirationTime;
    /**
     * Serializing a SessionToken also serializes this object, so its runtime class must be
     * Serializable, as User is, or writing throws NotSerializableException.
     */
    private final IUser user;
    
    public SessionToken(String aSessionToken, Date aSessionTokenExpirationTime, IUser aUser) {
        this.sessionToken = aSessionToken;
        this.sessionTokenExpirationTime = aSessionTokenExpirationTime;
        this.user = aUser;
    }

    @Override
    public String getSessionToken() {
        return sessionToken;
    }

    @Override
    public Date getSessionTokenExpirationTime() {
        return sessionTokenExpirationTime;
    }

    @Override
    public IUser getUser() {
        return user;
    }

    @Override
    public String toString() {
        // The raw token text reaches the output only through SecurityUtils.getMaskedToken.
        String maskedSessionToken = SecurityUtils.getMaskedToken(this.sessionToken);
        return "SessionToken [sessionToken=" + maskedSessionToken + ", sessionTokenExpirationTime=" + sessionTokenExpirationTime + ", user=" + user + "]";
    }
}
