/*
 * Describes one responsible-gaming limit for a player: the period, the limit and remaining amounts
 * as money objects, several dates kept as text, an action, a pending flag and an acceptance value.
 * Nothing here computes or checks the remaining amount against the limit, and no date is parsed or
 * ordered, so these values are only as consistent as whatever filled them. Every field is a
 * nullable reference type, so an unset field stays null rather than taking a default.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

public class PlayerRgLimit {

    public String timePeriod;
    /**
     * limit and remainingLimit are separate money objects that are set independently, and neither
     * is derived from the other here.
     */
    public OGPMoneyInfo limit;
    public OGPMoneyInfo remainingLimit;
    public String startDate;
    public String resetDate;
    public String endDate;
    public String periodStartDate;
    public String action;
    /**
     * Boxed Boolean, so it has three states (true, false and null for not set); unboxing it to
     * boolean when it is null throws a NullPointerException.
     */
    public Boolean pending;
    /**
     * Boxed Long that stays null when not set; the same unboxing caution applies as for pending.
     */
    public Long acceptanceNeeded;

    public Long getAcceptanceNeeded() {
        return acceptanceNeeded;
    }

    public String getAction() {
        return action;
    }

    public String getEndDate() {
        return endDate;
    }

    public OGPMoneyInfo getLimit() {
        return limit;
    }

    public Boolean getPending() {
        return pending;
    }

    public String getPeriodStartDate() {
        return periodStartDate;
    }

    public OGPMoneyInfo getRemainingLimit() {
        return remainingLimit;
    }

    public String getResetDate() {
        return resetDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTimePeriod() {
        return timePeriod;
    }

    public void setAcceptanceNeeded(Long acceptanceNeeded) {
        this.acceptanceNeeded = acceptanceNeeded;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setLimit(OGPMoneyInfo limit) {
        this.limit = limit;
    }

    public void setPending(Boolean pending) {
        this.pending = pending;
    }

    public void setPeriodStartDate(String periodStartDate) {
        this.periodStartDate = periodStartDate;
    }

    public void setRemainingLimit(OGPMoneyInfo remainingLimit) {
        this.remainingLimit = remainingLimit;
    }

    public void setResetDate(String resetDate) {
        this.resetDate = resetDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTimePeriod(String timePeriod) {
        this.timePeriod = timePeriod;
    }

    @Override
    public String toString() {
        // All ten fields print in declaration order, and null ones print as "null", which keeps
        // the log text position-stable.
        StringBuilder builder = new StringBuilder("PlayerRgLimit [");
        builder.append("timePeriod=").append(timePeriod);
        builder.append(", limit=").append(limit);
        builder.append(", remainingLimit=").append(remainingLimit);
        builder.append(", startDate=").append(startDate);
        builder.append(", resetDate=").append(resetDate);
        builder.append(", endDate=").append(endDate);
        builder.append(", periodStartDate=").append(periodStartDate);
        builder.append(", action=").append(action);
        builder.append(", pending=").append(pending);
        builder.append(", acceptanceNeeded=").append(acceptanceNeeded);
        builder.append("]");
        return builder.toString();
    }

}
