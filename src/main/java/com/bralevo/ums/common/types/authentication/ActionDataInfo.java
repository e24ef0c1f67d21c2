package com.bralevo.ums.common.types.authentication;

import com.bralevo.core.common.types.api.IInfo;

/**
 * Base of the data of one action a UMS notification asks the client to take.
 */
public class ActionDataInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "ActionDataInfo";
    }
}
