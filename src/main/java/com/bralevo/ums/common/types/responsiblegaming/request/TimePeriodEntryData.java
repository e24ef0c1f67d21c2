/*
 * Describes a time span as a unit string and an Integer duration, with no check that the pair is
 * consistent or that the duration is positive; both stay null until set.
 */
package com.bralevo.ums.common.types.responsiblegaming.request;

public class TimePeriodEntryData {
    public String unit;
    /**
     * Boxed Integer, so an unset duration is null rather than 0, and unboxing it into an int would
     * throw NullPointerException.
     */
    public Integer duration;

    public TimePeriodEntryData() {
    }

    public Integer getDuration() {
        return this.duration;
    }

    public String getUnit() {
        return this.unit;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String toString() {
        return new StringBuilder("TimePeriodEntryData [unit=").append(this.unit).append(", duration=").append(this.duration).append("]").toString();
    }
}
