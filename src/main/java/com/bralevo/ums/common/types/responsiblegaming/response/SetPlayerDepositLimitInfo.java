/*
 * Carries a player's deposit-limit state in flat fields. These cover a single current limit with
 * its waiting counterpart; parallel day, week and month groups of limits, dates, remaining
 * amounts, period starts and waiting values; casino default limits with an override; and a
 * timezone. Nothing here computes, validates or cross-checks values, so the code that fills an
 * instance decides how limits, remaining amounts and dates relate. Every field is public and also
 * has a getter and setter, and both reach the same storage. The inherited
 * AbstractCorrelationIdInfo text is nested at the end of the toString output.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.ISynchronousCorrelationIdData;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

/**
 * Class that represents player spending data, when player needs to know how much he can deposit.
 */
public class SetPlayerDepositLimitInfo extends AbstractCorrelationIdInfo implements ISynchronousCorrelationIdData {

    /**
     * Amounts are boxed Double, so null marks a value that was never set, distinct from 0.0.
     * Nothing here rejects a negative amount or a remaining value above its limit, and toString
     * prints an unset amount as null.
     */
    public Double depositlimitamount;
    public Double depositlimitremaining;
    /**
     * The effective remaining value is stored independently of depositlimitremaining, and nothing
     * here derives one from the other or from depositlimitamount.
     */
    public Double depositlimiteffectiveremaining;
    /**
     * Period and date values are plain Strings, stored and printed without parsing, so their
     * format is set only by whatever code fills them. depositlimitperiods is likewise one opaque
     * String that is never split here.
     */
    public String depositlimitperiods;
    public String depositlimitperiodstart;
    public String depositlimitstart;
    /**
     * Both counts are boxed Integer, so a missing value stays null instead of defaulting to 0. No
     * relation between the needed value and its multiple is enforced here.
     */
    public Integer depositlimitneededmultiple;
    public Integer depositlimitneeded;
    public String depositlimittimeperiod;

    /**
     * The waiting period, amount and period start match the types of depositlimittimeperiod,
     * depositlimitamount and depositlimitperiodstart, so a second limit can be carried beside the
     * current one. The two sets are independent, and neither replaces the other here.
     */
    public String waitingdepositlimittimeperiod;

    public Double waitingdepositlimitamount;

    public String waitingdepositlimitperiodstart;

    /**
     * Held as Integer rather than Boolean, so it can carry null or any whole number. This class
     * gives no meaning to particular values, so the code that fills and reads it must agree on the
     * encoding.
     */
    public Integer depositlimitallowed;

    /**
     * Default deposit limit
     */
    public Double casinodefaultdepositlimitday;
    public Double casinodefaultdepositlimitweek;
    public Double casinodefaultdepositlimitmonth;

    /**
     * Stored separately from the day, week and month defaults, and nothing here applies it to
     * them. Any precedence between the override and those defaults is decided where the object is
     * filled or read.
     */
    public Double casinodefaultdepositlimitoverride;

    /**
     * Day, week and month each own a matching limit, limit date, remaining amount, period start,
     * waiting limit and waiting date. Adding a period means adding all six fields with their
     * getters, setters and toString entries, or that period will be only partly visible.
     */
    public Double daydepositlimit;
    public Double weekdepositlimit;
    public Double monthdepositlimit;

    /**
     * Dates are opaque Strings, and timezone is a separate String. Nothing here combines them, so
     * any zone-aware reading happens outside this class.
     */
    public String daydepositlimitdate;
    public String weekdepositlimitdate;
    public String monthdepositlimitdate;

    /**
     * Remaining deposit limit
     */
    public Double dayremainingdepositlimit;
    public Double weekremainingdepositlimit;
    public Double monthremainingdepositlimit;

    /**
     * Waiting deposit limit
     */
    public String waitingdaydepositlimitdate;
    public String waitingweekdepositlimitdate;
    public String waitingmonthdepositlimitdate;

    /**
     * No check ties a waiting limit to its waiting date, so one can be set while the other stays
     * null.
     */
    public Double waitingdaydepositlimit;
    public Double waitingweekdepositlimit;
    public Double waitingmonthdepositlimit;

    /**
     * Start period for deposit limit
     */
    public String daydepositlimitperiodstart;
    public String weekdepositlimitperiodstart;
    public String monthdepositlimitperiodstart;

    /**
     * Timezone
     */
    public String timezone;

    /**
     * Every field starts null, because all of them are reference types, and is filled afterwards
     * through setters or direct field access.
     */
    public SetPlayerDepositLimitInfo() {
    }

    /**
     * Getters run in alphabetical order of field name rather than declaration order. Each returns
     * its field unchanged, null included, so callers must check for null before unboxing: unboxing
     * a null Double or Integer throws NullPointerException.
     */
    public Double getCasinodefaultdepositlimitday() {
        return casinodefaultdepositlimitday;
    }

    public Double getCasinodefaultdepositlimitmonth() {
        return casinodefaultdepositlimitmonth;
    }

    public Double getCasinodefaultdepositlimitoverride() {
        return casinodefaultdepositlimitoverride;
    }

    public Double getCasinodefaultdepositlimitweek() {
        return casinodefaultdepositlimitweek;
    }

    public Double getDaydepositlimit() {
        return daydepositlimit;
    }

    public String getDaydepositlimitdate() {
        return daydepositlimitdate;
    }

    public String getDaydepositlimitperiodstart() {
        return daydepositlimitperiodstart;
    }

    public Double getDayremainingdepositlimit() {
        return dayremainingdepositlimit;
    }

    public Integer getDepositlimitallowed() {
        return depositlimitallowed;
    }

    public Double getDepositlimitamount() {
        return depositlimitamount;
    }

    public Double getDepositlimiteffectiveremaining() {
        return depositlimiteffectiveremaining;
    }

    public Integer getDepositlimitneeded() {
        return depositlimitneeded;
    }

    public Integer getDepositlimitneededmultiple() {
        return depositlimitneededmultiple;
    }

    public String getDepositlimitperiods() {
        return depositlimitperiods;
    }

    public String getDepositlimitperiodstart() {
        return depositlimitperiodstart;
    }

    public Double getDepositlimitremaining() {
        return depositlimitremaining;
    }

    public String getDepositlimitstart() {
        return depositlimitstart;
    }

    public String getDepositlimittimeperiod() {
        return depositlimittimeperiod;
    }

    public Double getMonthdepositlimit() {
        return monthdepositlimit;
    }

    public String getMonthdepositlimitdate() {
        return monthdepositlimitdate;
    }

    public String getMonthdepositlimitperiodstart() {
        return monthdepositlimitperiodstart;
    }

    public Double getMonthremainingdepositlimit() {
        return monthremainingdepositlimit;
    }

    public String getTimezone() {
        return timezone;
    }

    public Double getWaitingdaydepositlimit() {
        return waitingdaydepositlimit;
    }

    public String getWaitingdaydepositlimitdate() {
        return waitingdaydepositlimitdate;
    }

    public Double getWaitingdepositlimitamount() {
        return waitingdepositlimitamount;
    }

    public String getWaitingdepositlimitperiodstart() {
        return waitingdepositlimitperiodstart;
    }

    public String getWaitingdepositlimittimeperiod() {
        return waitingdepositlimittimeperiod;
    }

    public Double getWaitingmonthdepositlimit() {
        return waitingmonthdepositlimit;
    }

    public String getWaitingmonthdepositlimitdate() {
        return waitingmonthdepositlimitdate;
    }

    public Double getWaitingweekdepositlimit() {
        return waitingweekdepositlimit;
    }

    public String getWaitingweekdepositlimitdate() {
        return waitingweekdepositlimitdate;
    }

    public Double getWeekdepositlimit() {
        return weekdepositlimit;
    }

    public String getWeekdepositlimitdate() {
        return weekdepositlimitdate;
    }

    public String getWeekdepositlimitperiodstart() {
        return weekdepositlimitperiodstart;
    }

    public Double getWeekremainingdepositlimit() {
        return weekremainingdepositlimit;
    }

    /**
     * Setters follow the same alphabetical order and store their argument with no validation or
     * rounding. Passing null clears the field, and assigning the public field directly has the
     * same effect.
     */
    public void setCasinodefaultdepositlimitday(Double casinodefaultdepositlimitday) {
        this.casinodefaultdepositlimitday = casinodefaultdepositlimitday;
    }

    public void setCasinodefaultdepositlimitmonth(Double casinodefaultdepositlimitmonth) {
        this.casinodefaultdepositlimitmonth = casinodefaultdepositlimitmonth;
    }

    public void setCasinodefaultdepositlimitoverride(Double casinodefaultdepositlimitoverride) {
        this.casinodefaultdepositlimitoverride = casinodefaultdepositlimitoverride;
    }

    public void setCasinodefaultdepositlimitweek(Double casinodefaultdepositlimitweek) {
        this.casinodefaultdepositlimitweek = casinodefaultdepositlimitweek;
    }

    public void setDaydepositlimit(Double daydepositlimit) {
        this.daydepositlimit = daydepositlimit;
    }

    public void setDaydepositlimitdate(String daydepositlimitdate) {
        this.daydepositlimitdate = daydepositlimitdate;
    }

    public void setDaydepositlimitperiodstart(String daydepositlimitperiodstart) {
        this.daydepositlimitperiodstart = daydepositlimitperiodstart;
    }

    public void setDayremainingdepositlimit(Double dayremainingdepositlimit) {
        this.dayremainingdepositlimit = dayremainingdepositlimit;
    }

    public void setDepositlimitallowed(Integer depositlimitallowed) {
        this.depositlimitallowed = depositlimitallowed;
    }

    public void setDepositlimitamount(Double depositlimitamount) {
        this.depositlimitamount = depositlimitamount;
    }

    public void setDepositlimiteffectiveremaining(Double depositlimiteffectiveremaining) {
        this.depositlimiteffectiveremaining = depositlimiteffectiveremaining;
    }

    public void setDepositlimitneeded(Integer depositlimitneeded) {
        this.depositlimitneeded = depositlimitneeded;
    }

    public void setDepositlimitneededmultiple(Integer depositlimitneededmultiple) {
        this.depositlimitneededmultiple = depositlimitneededmultiple;
    }

    public void setDepositlimitperiods(String depositlimitperiods) {
        this.depositlimitperiods = depositlimitperiods;
    }

    public void setDepositlimitperiodstart(String depositlimitperiodstart) {
        this.depositlimitperiodstart = depositlimitperiodstart;
    }

    public void setDepositlimitremaining(Double depositlimitremaining) {
        this.depositlimitremaining = depositlimitremaining;
    }

    public void setDepositlimitstart(String depositlimitstart) {
        this.depositlimitstart = depositlimitstart;
    }

    public void setDepositlimittimeperiod(String depositlimittimeperiod) {
        this.depositlimittimeperiod = depositlimittimeperiod;
    }

    public void setMonthdepositlimit(Double monthdepositlimit) {
        this.monthdepositlimit = monthdepositlimit;
    }

    public void setMonthdepositlimitdate(String monthdepositlimitdate) {
        this.monthdepositlimitdate = monthdepositlimitdate;
    }

    public void setMonthdepositlimitperiodstart(String monthdepositlimitperiodstart) {
        this.monthdepositlimitperiodstart = monthdepositlimitperiodstart;
    }

    public void setMonthremainingdepositlimit(Double monthremainingdepositlimit) {
        this.monthremainingdepositlimit = monthremainingdepositlimit;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setWaitingdaydepositlimit(Double waitingdaydepositlimit) {
        this.waitingdaydepositlimit = waitingdaydepositlimit;
    }

    public void setWaitingdaydepositlimitdate(String waitingdaydepositlimitdate) {
        this.waitingdaydepositlimitdate = waitingdaydepositlimitdate;
    }

    public void setWaitingdepositlimitamount(Double waitingdepositlimitamount) {
        this.waitingdepositlimitamount = waitingdepositlimitamount;
    }

    public void setWaitingdepositlimitperiodstart(String waitingdepositlimitperiodstart) {
        this.waitingdepositlimitperiodstart = waitingdepositlimitperiodstart;
    }

    public void setWaitingdepositlimittimeperiod(String waitingdepositlimittimeperiod) {
        this.waitingdepositlimittimeperiod = waitingdepositlimittimeperiod;
    }

    public void setWaitingmonthdepositlimit(Double waitingmonthdepositlimit) {
        this.waitingmonthdepositlimit = waitingmonthdepositlimit;
    }

    public void setWaitingmonthdepositlimitdate(String waitingmonthdepositlimitdate) {
        this.waitingmonthdepositlimitdate = waitingmonthdepositlimitdate;
    }

    public void setWaitingweekdepositlimit(Double waitingweekdepositlimit) {
        this.waitingweekdepositlimit = waitingweekdepositlimit;
    }

    public void setWaitingweekdepositlimitdate(String waitingweekdepositlimitdate) {
        this.waitingweekdepositlimitdate = waitingweekdepositlimitdate;
    }

    public void setWeekdepositlimit(Double weekdepositlimit) {
        this.weekdepositlimit = weekdepositlimit;
    }

    public void setWeekdepositlimitdate(String weekdepositlimitdate) {
        this.weekdepositlimitdate = weekdepositlimitdate;
    }

    public void setWeekdepositlimitperiodstart(String weekdepositlimitperiodstart) {
        this.weekdepositlimitperiodstart = weekdepositlimitperiodstart;
    }

    public void setWeekremainingdepositlimit(Double weekremainingdepositlimit) {
        this.weekremainingdepositlimit = weekremainingdepositlimit;
    }

    /**
     * Builds one line of text holding every field of this class, in an order that differs from
     * declaration order, followed by the inherited text in an inner bracket pair. Fields go
     * through StringBuilder.append(Object), so unset values appear as null.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // For example, with only depositlimitallowed set to 1 and timezone set to UTC, the result
        // starts "SetPlayerDepositLimitInfo [depositlimitallowed=1, depositlimitstart=null,
        // depositlimittimeperiod=null". It ends ", timezone=UTC, [" then the superclass text then
        // "]]".
        builder.append("SetPlayerDepositLimitInfo [depositlimitallowed=");
        builder.append(depositlimitallowed);
        builder.append(", depositlimitstart=");
        builder.append(depositlimitstart);
        builder.append(", depositlimittimeperiod=");
        builder.append(depositlimittimeperiod);
        builder.append(", depositlimitamount=");
        builder.append(depositlimitamount);
        builder.append(", depositlimitremaining=");
        builder.append(depositlimitremaining);
        builder.append(", depositlimitperiodstart=");
        builder.append(depositlimitperiodstart);
        builder.append(", depositlimitneededmultiple=");
        builder.append(depositlimitneededmultiple);
        builder.append(", casinodefaultdepositlimitday=");
        builder.append(casinodefaultdepositlimitday);
        builder.append(", casinodefaultdepositlimitweek=");
        builder.append(casinodefaultdepositlimitweek);
        builder.append(", casinodefaultdepositlimitmonth=");
        builder.append(casinodefaultdepositlimitmonth);
        builder.append(", casinodefaultdepositlimitoverride=");
        builder.append(casinodefaultdepositlimitoverride);
        builder.append(", daydepositlimit=");
        builder.append(daydepositlimit);
        builder.append(", weekdepositlimit=");
        builder.append(weekdepositlimit);
        builder.append(", monthdepositlimit=");
        builder.append(monthdepositlimit);
        builder.append(", daydepositlimitdate=");
        builder.append(daydepositlimitdate);
        builder.append(", weekdepositlimitdate=");
        builder.append(weekdepositlimitdate);
        builder.append(", monthdepositlimitdate=");
        builder.append(monthdepositlimitdate);
        builder.append(", dayremainingdepositlimit=");
        builder.append(dayremainingdepositlimit);
        builder.append(", weekremainingdepositlimit=");
        builder.append(weekremainingdepositlimit);
        builder.append(", monthremainingdepositlimit=");
        builder.append(monthremainingdepositlimit);
        builder.append(", waitingdaydepositlimitdate=");
        builder.append(waitingdaydepositlimitdate);
        builder.append(", waitingweekdepositlimitdate=");
        builder.append(waitingweekdepositlimitdate);
        builder.append(", waitingmonthdepositlimitdate=");
        builder.append(waitingmonthdepositlimitdate);
        builder.append(", waitingdaydepositlimit=");
        builder.append(waitingdaydepositlimit);
        builder.append(", waitingweekdepositlimit=");
        builder.append(waitingweekdepositlimit);
        builder.append(", waitingmonthdepositlimit=");
        builder.append(waitingmonthdepositlimit);
        builder.append(", daydepositlimitperiodstart=");
        builder.append(daydepositlimitperiodstart);
        builder.append(", weekdepositlimitperiodstart=");
        builder.append(weekdepositlimitperiodstart);
        builder.append(", monthdepositlimitperiodstart=");
        builder.append(monthdepositlimitperiodstart);
        // From here on, the remaining single-limit and waiting fields follow the period groups
        // instead of sitting beside their related fields. Any code or test that matches this text
        // depends on this exact order.
        builder.append(", depositlimiteffectiveremaining=");
        builder.append(depositlimiteffectiveremaining);
        builder.append(", depositlimitperiods=");
        builder.append(depositlimitperiods);
        builder.append(", depositlimitneeded=");
        builder.append(depositlimitneeded);
        builder.append(", waitingdepositlimittimeperiod=");
        builder.append(waitingdepositlimittimeperiod);
        builder.append(", waitingdepositlimitamount=");
        builder.append(waitingdepositlimitamount);
        builder.append(", waitingdepositlimitperiodstart=");
        builder.append(waitingdepositlimitperiodstart);
        builder.append(", timezone=");
        builder.append(timezone);
        // The inner bracket pair keeps the superclass text apart from this class's fields. The
        // final "]]" closes both the inner pair and the outer list opened after the class name.
        builder.append(", [");
        builder.append(super.toString());
        builder.append("]]");
        // Builds a new String on every call with nothing cached, so field changes made between
        // calls show up in the next result.
        return builder.toString();
    }
}
