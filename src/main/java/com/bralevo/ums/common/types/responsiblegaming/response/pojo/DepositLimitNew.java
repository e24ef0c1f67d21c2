package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;

/**
 * The data of a deposit limit of the newer form (the client reads no field of it).
 */
public class DepositLimitNew implements IData {

    private static final long serialVersionUID = 1L;

    public DepositLimitNew() {
    }

    @Override
    public String toString() {
        return "DepositLimitNew []";
    }
}
