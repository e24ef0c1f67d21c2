/*
 * Carries a list of DynamicBalanceInfo entries and a response timestamp on top of the inherited
 * correlation data. It can be built empty, leaving both null, or with both values at once.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.casino.common.types.game.common.response.DynamicBalanceInfo;

import java.util.List;

public class DynamicBalancesInfo extends AbstractCorrelationIdInfo implements IInfo {
    public List<DynamicBalanceInfo> balances;
    /**
     * The timestamp is held as text, and nothing here parses it or checks its format.
     */
    public String responseTimestamp;

    public DynamicBalancesInfo() {
    }

    /**
     * Takes the timestamp before the list, the reverse of the field declaration order, and stores
     * the list reference without copying it.
     */
    public DynamicBalancesInfo(String responseTimestamp, List<DynamicBalanceInfo> balances) {
        this.responseTimestamp = responseTimestamp;
        this.balances = balances;
    }

    public List<DynamicBalanceInfo> getBalances() {
        return this.balances;
    }

    public String getResponseTimestamp() {
        return this.responseTimestamp;
    }

    public void setBalances(List<DynamicBalanceInfo> balances) {
        this.balances = balances;
    }

    public void setResponseTimestamp(String responseTimestamp) {
        this.responseTimestamp = responseTimestamp;
    }

    @Override // com.bralevo.system.common.types.api.AbstractCorrelationIdInfo
    public String toString() {
        return "DynamicBalancesInfo [responseTimestamp=" + this.responseTimestamp + ", balances=" + this.balances + ", [" + super.toString() + "]]";
    }
}
