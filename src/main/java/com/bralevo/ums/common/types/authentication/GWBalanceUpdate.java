package com.bralevo.ums.common.types.authentication;

import com.bralevo.core.common.types.api.IData;

/**
 * One balance update the gateway reports with a submitted dialog.
 */
public class GWBalanceUpdate implements IData {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "GWBalanceUpdate";
    }
}
