/*
 * Pairs an entry date, kept as an unparsed String, with an OGPMoneyInfo amount. The public fields
 * and the accessors read and write the same two values, and ForcedLossLimitAccumulationItemData
 * holds lists of these entries.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

/**
 * Accumulated amount for an entry date
 */
public class AccumulationEntryData {

    public String entryDate;
    public OGPMoneyInfo amount;

    public OGPMoneyInfo getAmount() {
        return amount;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public void setAmount(OGPMoneyInfo amount) {
        this.amount = amount;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    @Override
    public String toString() {
        return "AccumulationEntryData [entryDate=" + entryDate + ", amount=" + amount + "]";
    }

}
