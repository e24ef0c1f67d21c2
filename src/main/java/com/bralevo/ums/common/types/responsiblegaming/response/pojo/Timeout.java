package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;

/**
 * The data of the player timeout (the client reads no field of it).
 */
public class Timeout implements IData {

    private static final long serialVersionUID = 1L;

    public Timeout() {
    }

    @Override
    public String toString() {
        return "Timeout []";
    }
}
