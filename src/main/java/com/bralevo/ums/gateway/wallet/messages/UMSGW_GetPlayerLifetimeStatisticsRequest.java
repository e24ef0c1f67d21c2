/*
 * Carries a lifetime statistics request through the UMS gateway: the statistic types, currency
 * code and product sit in public fields with plain getters and setters, and the fixed message id
 * goes to the parent request's constructor.
 */
package com.bralevo.ums.gateway.wallet.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractUMSRequest;

import java.util.List;

/**
 * Asks for the player's lifetime statistics of the given types ("totalbets", "totalwins") for one
 * product ("Casino", "SB").
 */
public class UMSGW_GetPlayerLifetimeStatisticsRequest extends AbstractUMSRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMS_WALLET_GetPlayerLifetimeStatisticsRequest.getId();

    /**
     * Stored by reference, so the setter keeps the caller's list and later changes to that list
     * show in this request.
     */
    public List<String> statisticsTypes;

    public String currencyCode;

    public String product;

    public UMSGW_GetPlayerLifetimeStatisticsRequest() {
        super(ID);
    }

    public List<String> getStatisticsTypes() {
        return statisticsTypes;
    }

    public void setStatisticsTypes(List<String> statisticsTypes) {
        this.statisticsTypes = statisticsTypes;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    @Override
    public String toString() {
        // Lists this request's three fields and then the parent's own text, so a logged request
        // shows both; a null field prints as "null".
        return "UMSGW_GetPlayerLifetimeStatisticsRequest [statisticsTypes=" + statisticsTypes + ", currencyCode="
                + currencyCode + ", product=" + product + ", " + super.toString() + "]";
    }
}
