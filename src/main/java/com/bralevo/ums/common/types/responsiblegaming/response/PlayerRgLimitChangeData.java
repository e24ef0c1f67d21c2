/*
 * Holds a requested change to a limit: a time period and an amount, both kept as text and checked
 * nowhere here.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

public class PlayerRgLimitChangeData {

    public String timePeriod;
    /**
     * The amount is held as a String rather than a number or money object, so parsing and currency
     * handling fall to the reader.
     */
    public String amount;

    public String getAmount() {
        return amount;
    }

    public String getTimePeriod() {
        return timePeriod;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTimePeriod(String timePeriod) {
        this.timePeriod = timePeriod;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PlayerRgLimitChangeData [");
        builder.append("timePeriod=").append(timePeriod);
        builder.append(", amount=").append(amount);
        builder.append("]");
        return builder.toString();
    }

}
