package com.bralevo.ums.common.types;

import com.bralevo.core.common.types.api.IInfo;

/**
 * One balance change in a get balance answer (the client reads no field of it).
 */
public class BalanceUpdateInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    public BalanceUpdateInfo() {
    }

    @Override
    public String toString() {
        return "BalanceUpdateInfo []";
    }
}
