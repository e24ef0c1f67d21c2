/*
 * Response info carrying a redirect data object and a transaction data object. Both are public and
 * also reachable through getters and setters. Neither is validated or defaulted, so either may be
 * null.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.ums.common.types.payments.pojo.galaxy.RedirectDataPojo;
import com.bralevo.ums.common.types.payments.pojo.galaxy.TransactionDataPojo;

public class DepositListenerInfo extends AbstractCorrelationIdInfo implements IInfo {

    public RedirectDataPojo redirectData;
    public TransactionDataPojo transactionData;

    public RedirectDataPojo getRedirectData() {
        return redirectData;
    }

    public TransactionDataPojo getTransactionData() {
        return transactionData;
    }

    public void setRedirectData(RedirectDataPojo redirectData) {
        this.redirectData = redirectData;
    }

    public void setTransactionData(TransactionDataPojo transactionData) {
        this.transactionData = transactionData;
    }

    @Override
    public String toString() {
        // Builds nested brackets: its own fields first, then the superclass text inside an inner
        // pair. When both fields are unset this gives DepositListenerInfo [redirectData=null,
        // transactionData=null, [ super text ]], and the two trailing ] balance the two openings.
        StringBuilder builder = new StringBuilder("DepositListenerInfo [redirectData=").append(redirectData)
                .append(", transactionData=").append(transactionData).append(", [");
        return builder.append(super.toString()).append("]").append("]").toString();
    }

}
