package com.bralevo.ums.common.types.authentication;

import com.bralevo.core.common.types.api.IData;

/**
 * A device the player chose to be remembered on (the client reads no field of it).
 */
public class RememberMeDevice implements IData {

    private static final long serialVersionUID = 1L;

    public RememberMeDevice() {
    }

    @Override
    public String toString() {
        return "RememberMeDevice []";
    }
}
