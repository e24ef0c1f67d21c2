package com.bralevo.system.common.types.galaxy;

import com.bralevo.core.common.types.api.IData;

/**
 * An error to show the user (the client reads no field of it).
 */
public class UserErrorData implements IData {

    private static final long serialVersionUID = 1L;

    public UserErrorData() {
    }

    @Override
    public String toString() {
        return "UserErrorData []";
    }
}
