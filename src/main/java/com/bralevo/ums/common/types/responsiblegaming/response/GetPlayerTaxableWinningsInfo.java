/*
 * Holds a single OGPMoneyInfo total named winLoss and a list of TaxableTransactionData entries as
 * a response value. Both are public and null until set.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

import java.util.List;

public class GetPlayerTaxableWinningsInfo extends AbstractCorrelationIdInfo implements IInfo {

    public static final long serialVersionUID = 1L;

    /**
     * Nothing in this class derives winLoss from transactions. They are set separately and are not
     * checked against each other.
     */
    public OGPMoneyInfo winLoss;
    public List<TaxableTransactionData> transactions;

    public List<TaxableTransactionData> getTransactions() {
        return transactions;
    }
    
    public OGPMoneyInfo getWinLoss() {
        return winLoss;
    }

    public void setTransactions(List<TaxableTransactionData> transactions) {
        this.transactions = transactions;
    }
    
    public void setWinLoss(OGPMoneyInfo winLoss) {
        this.winLoss = winLoss;
    }

    @Override
    public String toString() {
        // winLoss prints before transactions, followed by the superclass text in its own brackets.
        return new StringBuilder()
        .append("GetPlayerTaxableWinningsInfo [")
        .append("winLoss=").append(winLoss)
        .append(", transactions=").append(transactions)
        .append(", [").append(super.toString()).append("]")
        .append("]").toString();
    }

}
