package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;

/**
 * An item of the timeout configuration of the responsible gaming settings (the client reads no field of it).
 */
public class TimeoutConfigurationItemData implements IData {

    private static final long serialVersionUID = 1L;

    public TimeoutConfigurationItemData() {
    }

    @Override
    public String toString() {
        return "TimeoutConfigurationItemData []";
    }
}
