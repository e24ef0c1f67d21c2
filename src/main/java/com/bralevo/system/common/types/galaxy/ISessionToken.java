/*
 * Exposes a session token's text, expiry Date and owning IUser.
 */
package com.bralevo.system.common.types.galaxy;

import java.util.Date;

public interface ISessionToken {

    public String getSessionToken();

    public Date getSessionTokenExpirationTime();
    
    public IUser getUser();
}
