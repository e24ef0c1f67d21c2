/*
 * Carries a list of DynamicBalanceInfo entries from the casino types. The setter keeps the
 * reference it is given, so later changes made through that list show here too.
 */
package com.bralevo.ums.common.types.wallet.notification;

import com.bralevo.casino.common.types.game.common.response.DynamicBalanceInfo;
import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

/**
 * The balances that changed, each with its type and new amount.
 */
public class NotifyBalanceChangeInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    public List<DynamicBalanceInfo> balances;

    public List<DynamicBalanceInfo> getBalances() {
        return balances;
    }

    public void setBalances(List<DynamicBalanceInfo> balances) {
        this.balances = balances;
    }

    @Override
    public String toString() {
        // The list prints through its own toString, so a null list prints as "null" and each entry
        // prints through DynamicBalanceInfo's toString.
        return "NotifyBalanceChangeInfo [balances=" + balances + "]";
    }
}
