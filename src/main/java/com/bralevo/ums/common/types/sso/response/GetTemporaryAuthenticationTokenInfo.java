/*
 * Carries one token string, written through setToken and read through getToken.
 */
package com.bralevo.ums.common.types.sso.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.galaxy.SecurityUtils;

/**
 * A temporary authentication token for signing in elsewhere (web pages, other products).
 */
public class GetTemporaryAuthenticationTokenInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    public String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // The token is printed as returned by the galaxy SecurityUtils.getMaskedToken, not raw.
        // LogoutNotificationInfo uses the core SecurityUtils.getMaskedValue instead.
        return "GetTemporaryAuthenticationTokenInfo [token=" + SecurityUtils.getMaskedToken(token) + "]";
    }
}
