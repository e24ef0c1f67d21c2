/*
 * Holds a list of BalanceUpdateInfo entries on top of the inherited correlation data. It is built
 * either empty or directly from a list.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.ums.common.types.BalanceUpdateInfo;

import java.util.List;

public class GetBalanceInfo extends AbstractCorrelationIdInfo implements IInfo {
    public List<BalanceUpdateInfo> balanceUpdates;

    public GetBalanceInfo() {
    }

    /**
     * Stores the given list reference without copying it; a null argument leaves balanceUpdates
     * null, and toString then prints null.
     */
    public GetBalanceInfo(List<BalanceUpdateInfo> balanceUpdates) {
        this.balanceUpdates = balanceUpdates;
    }

    public List<BalanceUpdateInfo> getBalanceUpdates() {
        return this.balanceUpdates;
    }

    public void setBalanceUpdates(List<BalanceUpdateInfo> balanceUpdates) {
        this.balanceUpdates = balanceUpdates;
    }

    @Override // com.bralevo.system.common.types.api.AbstractCorrelationIdInfo
    public String toString() {
        return "GetBalanceInfo [balanceUpdates=" + this.balanceUpdates + ", [" + super.toString() + "]]";
    }
}
