/*
 * Groups a user id with two lists of AccumulationEntryData, one for first-month entries and one
 * for yearly entries. Each value is reached through a public field or its getter and setter, all
 * on the same storage.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import java.util.List;

/**
 * Accumulation item data for forced loss limit
 */

public class ForcedLossLimitAccumulationItemData {
    public String userId;
    public List<AccumulationEntryData> firstMonthAccumulationEntries;
    public List<AccumulationEntryData> yearlyAccumulationEntries;

    public List<AccumulationEntryData> getFirstMonthAccumulationEntries() {
        return firstMonthAccumulationEntries;
    }

    public String getUserId() {
        return userId;
    }

    public List<AccumulationEntryData> getYearlyAccumulationEntries() {
        return yearlyAccumulationEntries;
    }

    /**
     * Setters keep the list reference as given, with no copy, so null or empty lists pass through
     * unchanged.
     */
    public void setFirstMonthAccumulationEntries(List<AccumulationEntryData> firstMonthAccumulationEntries) {
        this.firstMonthAccumulationEntries = firstMonthAccumulationEntries;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setYearlyAccumulationEntries(List<AccumulationEntryData> yearlyAccumulationEntries) {
        this.yearlyAccumulationEntries = yearlyAccumulationEntries;
    }

    @Override
    public String toString() {
        // Each list prints through its own toString, which shows every AccumulationEntryData in
        // its bracketed form; a null list prints as null.
        return "ForcedLossLimitAccumulationItemData [userId=" + userId + ", firstMonthAccumulationEntries=" + firstMonthAccumulationEntries + ", yearlyAccumulationEntries=" + yearlyAccumulationEntries + "]";
    }

}
