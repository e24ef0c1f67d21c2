/*
 * Pairs a balance amount of type OGPMoneyInfo with a string naming its balance type. It can be
 * built empty and filled through setters, or filled in one step through the two-argument
 * constructor.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

public class DynamicBalanceInfo implements IInfo {

    public OGPMoneyInfo balance;

    public String balanceType;

    public DynamicBalanceInfo() {
    }

    public OGPMoneyInfo getBalance() {
        return balance;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public void setBalance(OGPMoneyInfo balance) {
        this.balance = balance;
    }

    public void setBalanceType(String balanceType) {
        this.balanceType = balanceType;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "DynamicBalanceInfo [balance=" + balance + ", balanceType=" + balanceType + "]";
    }

    /**
     * Assigns both fields directly without checks, so either may be null; the OGPMoneyInfo
     * reference is kept as passed.
     */
    public DynamicBalanceInfo(OGPMoneyInfo balance, String balanceType) {
        this.balance = balance;
        this.balanceType = balanceType;
    }
}
