/*
 * Carries a transaction totals request through the UMS gateway: start time, end time and product
 * are public fields with plain accessors, and the fixed message id goes to the parent request's
 * constructor.
 */
package com.bralevo.ums.gateway.wallet.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractUMSRequest;

/**
 * Asks for the player's total bets and wins of one product ("Casino", "SB") between two times
 * ("yyyy-MM-dd HH:mm:ss").
 */
public class UMSGW_GetTransactionTotalAmountsRequest extends AbstractUMSRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSGetTransactionTotalAmountsRequest.getId();

    /**
     * Kept as text; this class neither parses the times nor checks that the start comes before the
     * end.
     */
    public String startDate;

    public String endDate;

    public String product;

    public UMSGW_GetTransactionTotalAmountsRequest() {
        super(ID);
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    @Override
    public String toString() {
        // Prints the three fields and then the parent's text, so a logged request shows both; a
        // null field appears as "null".
        return "UMSGW_GetTransactionTotalAmountsRequest [startDate=" + startDate + ", endDate=" + endDate
                + ", product=" + product + ", " + super.toString() + "]";
    }
}
