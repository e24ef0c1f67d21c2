package com.bralevo.ums.common.types.authentication;

import com.bralevo.core.common.types.api.IData;

/**
 * The context a player session was opened with, by client parameters (the client reads no field
 * of it).
 */
public class ContextByClientParameters implements IData {

    private static final long serialVersionUID = 1L;

    public ContextByClientParameters() {
    }

    @Override
    public String toString() {
        return "ContextByClientParameters []";
    }
}
