package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;

/**
 * An item of the bet limit configuration of the responsible gaming settings (the client reads no field of it).
 */
public class BetLimitConfigurationItemData implements IData {

    private static final long serialVersionUID = 1L;

    public BetLimitConfigurationItemData() {
    }

    @Override
    public String toString() {
        return "BetLimitConfigurationItemData []";
    }
}
