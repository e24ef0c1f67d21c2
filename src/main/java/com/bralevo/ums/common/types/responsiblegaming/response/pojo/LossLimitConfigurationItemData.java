package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;

/**
 * An item of the loss limit configuration of the responsible gaming settings (the client reads no field of it).
 */
public class LossLimitConfigurationItemData implements IData {

    private static final long serialVersionUID = 1L;

    public LossLimitConfigurationItemData() {
    }

    @Override
    public String toString() {
        return "LossLimitConfigurationItemData []";
    }
}
