package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.core.common.types.api.IInfo;

/**
 * The player's balance as the system's user balance notification tells it: the total in cents and
 * its currency; the client type is set when the balance is of another client.
 */
public class BalanceInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    public Long totalBalance;
    public String currency;
    public String clientType;

    public BalanceInfo() {
    }

    public Long getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(Long totalBalance) {
        this.totalBalance = totalBalance;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    @Override
    public String toString() {
        return "BalanceInfo [totalBalance=" + totalBalance + ", currency=" + currency + ", clientType=" + clientType + "]";
    }
}
