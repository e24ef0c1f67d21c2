package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IData;

/**
 * An item of the single bet limit configuration of the responsible gaming settings (the client
 * reads no field of it).
 */
public class SingleBetLimitConfigurationItemData implements IData {

    private static final long serialVersionUID = 1L;

    public SingleBetLimitConfigurationItemData() {
    }

    @Override
    public String toString() {
        return "SingleBetLimitConfigurationItemData []";
    }
}
