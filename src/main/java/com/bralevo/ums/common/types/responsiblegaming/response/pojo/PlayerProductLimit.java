package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;

/**
 * The data of a limit of a product (the client reads no field of it).
 */
public class PlayerProductLimit implements IData {

    private static final long serialVersionUID = 1L;

    public PlayerProductLimit() {
    }

    @Override
    public String toString() {
        return "PlayerProductLimit []";
    }
}
