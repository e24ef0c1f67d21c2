/*
 * Settings for one product: start and end dates, an end type, a minimum end date, the product name
 * and the list of actions allowed. The dates are unparsed text, and nothing here checks that
 * endDate is not earlier than minEndDate.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class ProductSettingData implements IData {

    public static final long serialVersionUID = 1L;

    public String startDate;
    public String endDate;
    public String endType;
    /**
     * Kept separate from endDate; no relationship between the two is enforced in this type.
     */
    public String minEndDate;
    public String product;

    /**
     * Action names as free strings, shared by reference with whoever set them.
     */
    public List<String> allowedActions;

    public List<String> getAllowedActions() {
        return allowedActions;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndType() {
        return endType;
    }

    public String getMinEndDate() {
        return minEndDate;
    }

    public String getProduct() {
        return product;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setAllowedActions(List<String> allowedActions) {
        this.allowedActions = allowedActions;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndType(String endType) {
        this.endType = endType;
    }

    public void setMinEndDate(String minEndDate) {
        this.minEndDate = minEndDate;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @Override
    public String toString() {
        // The print order differs from the declaration order because minEndDate comes last, so
        // anything that reads these log lines should rely on the field names, not their positions.
        StringBuilder builder = new StringBuilder("ProductSettingData [");
        builder.append("startDate=").append(startDate);
        builder.append(", endDate=").append(endDate);
        builder.append(", endType=").append(endType);
        builder.append(", product=").append(product);
        builder.append(", allowedActions=").append(allowedActions);
        builder.append(", minEndDate=").append(minEndDate);
        builder.append("]");
        return builder.toString();
    }

}
