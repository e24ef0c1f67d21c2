package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.core.common.types.api.IData;

/**
 * The player's login token of the system login: the user name and the secret key the server gave.
 */
public class AuthenticationToken implements IData {

    private static final long serialVersionUID = 1L;

    public String userName;
    public String secretKey;

    public AuthenticationToken() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    @Override
    public String toString() {
        return "AuthenticationToken [userName=" + userName + ", secretKey=" + (secretKey == null ? null : "****") + "]";
    }
}
