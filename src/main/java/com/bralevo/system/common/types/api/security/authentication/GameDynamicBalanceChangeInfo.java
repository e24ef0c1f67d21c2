package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.core.common.types.api.IInfo;

/**
 * A change of the player's balance told by a game: its type (null or 0 the cash balance, 4 a net
 * position), the new balance in cents and its currency.
 */
public class GameDynamicBalanceChangeInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    public Integer typeBalance;
    public Long balanceInCents;
    public String currency;

    public GameDynamicBalanceChangeInfo() {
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
        return "GameDynamicBalanceChangeInfo [typeBalance=" + typeBalance + ", balanceInCents=" + balanceInCents + ", currency=" + currency + "]";
    }
}
