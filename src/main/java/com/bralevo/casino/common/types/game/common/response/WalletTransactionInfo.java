package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

/**
 * One wallet transaction of the balance history (the client reads no field of it).
 */
public class WalletTransactionInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    public WalletTransactionInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "WalletTransactionInfo []";
    }
}
