package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;

/**
 * The data of a limit the player is missing (the client reads no field of it).
 */
public class LimitDescription implements IData {

    private static final long serialVersionUID = 1L;

    public LimitDescription() {
    }

    @Override
    public String toString() {
        return "LimitDescription []";
    }
}
