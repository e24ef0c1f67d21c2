package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.core.common.types.api.IInfo;

/**
 * A change of one of the player's balances: its type (null or 0 the cash balance, 1 the free
 * spins), the new balance in cents and its currency.
 */
public class DynamicBalanceChangeInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    public Integer typeBalance;
    public Long balanceInCents;
    public String currency;

    public DynamicBalanceChangeInfo() {
    }

    public Integer getTypeBalance() {
        return typeBalance;
    }

    public void setTypeBalance(Integer typeBalance) {
        this.typeBalance = typeBalance;
    }

    public Long getBalanceInCents() {
        return balanceInCents;
    }

    public void setBalanceInCents(Long balanceInCents) {
        this.balanceInCents = balanceInCents;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public String toString() {
        return "DynamicBalanceChangeInfo [typeBalance=" + typeBalance + ", balanceInCents=" + balanceInCents + ", currency=" + currency + "]";
    }
}
