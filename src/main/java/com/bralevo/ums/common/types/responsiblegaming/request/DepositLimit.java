/*
 * Mutable holder for a deposit limit given as an amount and a time period, both kept as plain
 * strings with no parsing or checks; it can be built empty and filled by setters, or filled at
 * once by the two-argument constructor.
 */
package com.bralevo.ums.common.types.responsiblegaming.request;

public class DepositLimit {
    public String amount;
    public String timePeriod;

    public DepositLimit() {
    }

    public String getAmount() {
        return this.amount;
    }

    public String getTimePeriod() {
        return this.timePeriod;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTimePeriod(String timePeriod) {
        this.timePeriod = timePeriod;
    }

    /**
     * The superclass here is Object, so super.toString() appends the fully qualified class name,
     * "@" and the hex hash code after the two fields, which makes equal-valued instances print
     * differently.
     */
    public String toString() {
        return new StringBuilder("DepositLimit [amount=").append(this.amount).append(", timePeriod=").append(this.timePeriod).append(", ").append(super.toString()).append("]").toString();
    }

    public DepositLimit(String amount, String timePeriod) {
        this.amount = amount;
        this.timePeriod = timePeriod;
    }
}
