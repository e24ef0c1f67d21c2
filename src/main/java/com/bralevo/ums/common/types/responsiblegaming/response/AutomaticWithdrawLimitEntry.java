/*
 * Describes one automatic withdrawal limit: a numeric type code, an OGPMoneyInfo amount, start and
 * end dates kept as unparsed Strings, and a numeric status. Each value is a public field and is
 * also reached through a getter and setter on that field.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

/**
 * Automatic withdrawal limit setting entry
 */
public class AutomaticWithdrawLimitEntry {

    /**
     * Integer wrappers keep limitType and status nullable, so an unset value stays null rather
     * than 0.
     */
    public Integer limitType;
    public OGPMoneyInfo limit;
    public String startDate;
    public String endDate;
    public Integer status;

    public AutomaticWithdrawLimitEntry() {
        // default constructor
    }

    public String getEndDate() {
        return endDate;
    }

    public OGPMoneyInfo getLimit() {
        return limit;
    }

    public Integer getLimitType() {
        return limitType;
    }

    public String getStartDate() {
        return startDate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setLimit(OGPMoneyInfo limit) {
        this.limit = limit;
    }

    public void setLimitType(Integer limitType) {
        this.limitType = limitType;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order, and a null field shows as null.
        return "AutomaticWithdrawLimitEntry [limitType=" + limitType + ", limit=" + limit + ", startDate=" + startDate + ", endDate=" + endDate + ", status=" + status + "]";
    }

}
