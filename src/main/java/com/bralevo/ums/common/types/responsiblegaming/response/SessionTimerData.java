/*
 * Session timer settings: a period and remaining time as numbers, plus an action and activation
 * end date and period as text. Nothing here decreases remainingTime or checks it against
 * timePeriod.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

public class SessionTimerData {

    /**
     * timePeriod and remainingTime are boxed Longs with no unit declared here, and both stay null
     * until set.
     */
    public Long timePeriod;
    public Long remainingTime;
    /**
     * The action and activation fields are free text with no allowed values enforced.
     */
    public String action;
    public String activationEndDate;
    public String activationPeriod;

    public String getAction() {
        return action;
    }
    public String getActivationEndDate() {
        return activationEndDate;
    }
    public String getActivationPeriod() {
        return activationPeriod;
    }
    public Long getRemainingTime() {
        return remainingTime;
    }
    public Long getTimePeriod() {
        return timePeriod;
    }
    public void setAction(String action) {
        this.action = action;
    }
    public void setActivationEndDate(String activationEndDate) {
        this.activationEndDate = activationEndDate;
    }
    public void setActivationPeriod(String activationPeriod) {
        this.activationPeriod = activationPeriod;
    }
    public void setRemainingTime(Long remainingTime) {
        this.remainingTime = remainingTime;
    }
    public void setTimePeriod(Long timePeriod) {
        this.timePeriod = timePeriod;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, and null ones print as "null".
        StringBuilder builder = new StringBuilder("SessionTimerData [");
        builder.append("timePeriod=").append(timePeriod);
        builder.append(", remainingTime=").append(remainingTime);
        builder.append(", action=").append(action);
        builder.append(", activationEndDate=").append(activationEndDate);
        builder.append(", activationPeriod=").append(activationPeriod);
        builder.append("]");
        return builder.toString();
    }

}
