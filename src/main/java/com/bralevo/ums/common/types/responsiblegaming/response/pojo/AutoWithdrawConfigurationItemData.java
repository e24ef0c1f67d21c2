package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;

/**
 * An item of the auto withdraw configuration of the responsible gaming settings (the client reads no field of it).
 */
public class AutoWithdrawConfigurationItemData implements IData {

    private static final long serialVersionUID = 1L;

    public AutoWithdrawConfigurationItemData() {
    }

    @Override
    public String toString() {
        return "AutoWithdrawConfigurationItemData []";
    }
}
