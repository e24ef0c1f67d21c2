package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.core.common.types.api.IInfo;

/**
 * Base of the data of a session validation the server asks for (birth date, activation code, terms
 * and conditions...).
 */
public class ValidationDataInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "ValidationDataInfo";
    }
}
