/*
 * Holds a bet total and a win total as one serializable response body, with the correlation id it
 * inherits from AbstractCorrelationIdInfo; toString lists both amounts and then the parent's text.
 */
package com.bralevo.ums.common.types.wallet.response;

import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

/**
 * The player's total bets and wins of one product over a period.
 */
public class GetTransactionTotalAmountsInfo extends AbstractCorrelationIdInfo {

    private static final long serialVersionUID = 1L;

    /**
     * Public, and also reachable through the accessors; both amounts stay null until set, since
     * the constructor assigns nothing.
     */
    public OGPMoneyInfo totalBet;
    public OGPMoneyInfo totalWin;

    public GetTransactionTotalAmountsInfo() {
    }

    public OGPMoneyInfo getTotalBet() {
        return totalBet;
    }

    public void setTotalBet(OGPMoneyInfo totalBet) {
        this.totalBet = totalBet;
    }

    public OGPMoneyInfo getTotalWin() {
        return totalWin;
    }

    public void setTotalWin(OGPMoneyInfo totalWin) {
        this.totalWin = totalWin;
    }

    @Override
    public String toString() {
        return "GetTransactionTotalAmountsInfo [totalBet=" + totalBet + ", totalWin=" + totalWin + ", " + super.toString() + "]";
    }
}
