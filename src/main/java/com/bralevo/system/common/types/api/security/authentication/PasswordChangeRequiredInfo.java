package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.core.common.types.api.IInfo;

/**
 * Answer to the password change required notification (the client reads no field of it).
 */
public class PasswordChangeRequiredInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    public PasswordChangeRequiredInfo() {
    }

    @Override
    public String toString() {
        return "PasswordChangeRequiredInfo []";
    }
}
