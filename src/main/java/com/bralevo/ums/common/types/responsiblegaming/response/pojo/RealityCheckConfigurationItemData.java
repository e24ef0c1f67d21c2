package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;

/**
 * An item of the reality check configuration of the responsible gaming settings (the client reads no field of it).
 */
public class RealityCheckConfigurationItemData implements IData {

    private static final long serialVersionUID = 1L;

    public RealityCheckConfigurationItemData() {
    }

    @Override
    public String toString() {
        return "RealityCheckConfigurationItemData []";
    }
}
