/*
 * Predefined deposit limits for one currency: default daily, weekly and monthly values plus a list
 * of allowed limit values. All amounts are strings, and nothing here checks that the defaults
 * appear in the allowed list or that daily, weekly and monthly values rise in order.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class PredefinedDepositLimitsData implements IData {

    public static final long serialVersionUID = 1L;

    /**
     * The currency code is held alongside the amounts; the amounts carry no currency of their own.
     */
    public String currency;
    /**
     * The daily, weekly and monthly defaults are independent strings; none is computed from
     * another.
     */
    public String dailyDefaultLimit;
    public String weeklyDefaultLimit;
    public String monthlyDefaultLimit;
    /**
     * The list reference is stored and returned as is, so changes the caller makes are visible
     * here.
     */
    public List<String> allowedLimits;

    public List<String> getAllowedLimits() {
        return allowedLimits;
    }
    public String getCurrency() {
        return currency;
    }
    public String getDailyDefaultLimit() {
        return dailyDefaultLimit;
    }
    public String getMonthlyDefaultLimit() {
        return monthlyDefaultLimit;
    }
    public String getWeeklyDefaultLimit() {
        return weeklyDefaultLimit;
    }
    public void setAllowedLimits(List<String> allowedLimits) {
        this.allowedLimits = allowedLimits;
    }
    public void setCurrency(String currency) {
        this.currency = currency;
    }
    public void setDailyDefaultLimit(String dailyDefaultLimit) {
        this.dailyDefaultLimit = dailyDefaultLimit;
    }
    public void setMonthlyDefaultLimit(String monthlyDefaultLimit) {
        this.monthlyDefaultLimit = monthlyDefaultLimit;
    }
    public void setWeeklyDefaultLimit(String weeklyDefaultLimit) {
        this.weeklyDefaultLimit = weeklyDefaultLimit;
    }

    @Override
    public String toString() {
        // For example, currency "X" with defaults "10", "50" and "100" and allowed limits
        // ["10","50"] prints as "PredefinedDepositLimitsData [currency=X, dailyDefaultLimit=10,
        // weeklyDefaultLimit=50, monthlyDefaultLimit=100, allowedLimits=[10, 50]]".
        StringBuilder builder = new StringBuilder("PredefinedDepositLimitsData [");
        builder.append("currency=").append(currency);
        builder.append(", dailyDefaultLimit=").append(dailyDefaultLimit);
        builder.append(", weeklyDefaultLimit=").append(weeklyDefaultLimit);
        builder.append(", monthlyDefaultLimit=").append(monthlyDefaultLimit);
        builder.append(", allowedLimits=").append(allowedLimits);
        builder.append("]");
        return builder.toString();
    }

}
