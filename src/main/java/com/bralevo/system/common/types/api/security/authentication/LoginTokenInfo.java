package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.core.common.types.api.IInfo;

/**
 * Answer to a get login token request (the client reads no field of it).
 */
public class LoginTokenInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    public LoginTokenInfo() {
    }

    @Override
    public String toString() {
        return "LoginTokenInfo []";
    }
}
