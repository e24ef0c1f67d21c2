/*
 * Mutable IInfo result holder for automatic-withdraw settings: limits, minimums, start dates,
 * pending values, amounts left on balance and a timezone. Every field is a boxed number or a
 * String, so each stays null until its setter runs and its getter returns that null. No setter
 * validates, converts or cross-checks its input, and the class does no parsing of its date
 * strings.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;

public class SetPlayerAutomaticWithdrawInfo implements IInfo {

	/**
	 * Fields are protected, so subclasses and same-package code can write them without the
	 * setters. Integer rather than int lets absent differ from zero, but unboxing a null getter
	 * result into an int throws NullPointerException.
	 */
	protected Integer autowithdrawlimitallowed;
	protected Integer autowithdrawlimitneeded;
	/**
	 * Amounts are Double, so null means unset and values carry binary floating-point rounding.
	 * Comparing two Double objects with == tests identity, not value.
	 */
	protected Double autowithdrawminlimit;
	protected Double autowithdrawminamount;
	protected Double autowithdrawlimit;
	/**
	 * Kept as whatever string was set; no date format is checked here.
	 */
	protected String autowithdrawlimitstartdate;
	protected Double autowithdrawpendinglimit;
	/**
	 * Same raw-string handling as autowithdrawlimitstartdate.
	 */
	protected String autowithdrawpendinglimitstartdate;
	protected Double autowithdrawamountleftonbalance;
	protected Double autowithdrawpendingamountleftonbalance;
	/**
	 * Plain string with no validation; nothing in this class applies it to the date fields.
	 */
	protected String timezone;

	public Integer getAutowithdrawlimitallowed() {
		return autowithdrawlimitallowed;
	}

	public void setAutowithdrawlimitallowed(Integer autowithdrawlimitallowed) {
		this.autowithdrawlimitallowed = autowithdrawlimitallowed;
	}

	public Integer getAutowithdrawlimitneeded() {
		return autowithdrawlimitneeded;
	}

	public void setAutowithdrawlimitneeded(Integer autowithdrawlimitneeded) {
		this.autowithdrawlimitneeded = autowithdrawlimitneeded;
	}

	public Double getAutowithdrawminlimit() {
		return autowithdrawminlimit;
	}

	public void setAutowithdrawminlimit(Double autowithdrawminlimit) {
		this.autowithdrawminlimit = autowithdrawminlimit;
	}

	public Double getAutowithdrawminamount() {
		return autowithdrawminamount;
	}

	public void setAutowithdrawminamount(Double autowithdrawminamount) {
		this.autowithdrawminamount = autowithdrawminamount;
	}

	public Double getAutowithdrawlimit() {
		return autowithdrawlimit;
	}

	public void setAutowithdrawlimit(Double autowithdrawlimit) {
		this.autowithdrawlimit = autowithdrawlimit;
	}

	public String getAutowithdrawlimitstartdate() {
		return autowithdrawlimitstartdate;
	}

	public void setAutowithdrawlimitstartdate(String autowithdrawlimitstartdate) {
		this.autowithdrawlimitstartdate = autowithdrawlimitstartdate;
	}

	public Double getAutowithdrawpendinglimit() {
		return autowithdrawpendinglimit;
	}

	public void setAutowithdrawpendinglimit(Double autowithdrawpendinglimit) {
		this.autowithdrawpendinglimit = autowithdrawpendinglimit;
	}

	public String getAutowithdrawpendinglimitstartdate() {
		return autowithdrawpendinglimitstartdate;
	}

	public void setAutowithdrawpendinglimitstartdate(String autowithdrawpendinglimitstartdate) {
		this.autowithdrawpendinglimitstartdate = autowithdrawpendinglimitstartdate;
	}

	public Double getAutowithdrawamountleftonbalance() {
		return autowithdrawamountleftonbalance;
	}

	public void setAutowithdrawamountleftonbalance(Double autowithdrawamountleftonbalance) {
		this.autowithdrawamountleftonbalance = autowithdrawamountleftonbalance;
	}

	public Double getAutowithdrawpendingamountleftonbalance() {
		return autowithdrawpendingamountleftonbalance;
	}

	public void setAutowithdrawpendingamountleftonbalance(Double autowithdrawpendingamountleftonbalance) {
		this.autowithdrawpendingamountleftonbalance = autowithdrawpendingamountleftonbalance;
	}

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	/**
	 * Lists all eleven fields in declaration order, and nulls print as null. Doubles go through
	 * Double.toString, so a value of ten million or more appears in E notation, such as 1.0E7.
	 */
	@Override
	public String toString() {
		return "SetPlayerAutomaticWithdrawInfo [autowithdrawlimitallowed=" + autowithdrawlimitallowed
				+ ", autowithdrawlimitneeded=" + autowithdrawlimitneeded + ", autowithdrawminlimit="
				+ autowithdrawminlimit + ", autowithdrawminamount=" + autowithdrawminamount + ", autowithdrawlimit="
				+ autowithdrawlimit + ", autowithdrawlimitstartdate=" + autowithdrawlimitstartdate
				+ ", autowithdrawpendinglimit=" + autowithdrawpendinglimit + ", autowithdrawpendinglimitstartdate="
				+ autowithdrawpendinglimitstartdate + ", autowithdrawamountleftonbalance="
				+ autowithdrawamountleftonbalance + ", autowithdrawpendingamountleftonbalance="
				+ autowithdrawpendingamountleftonbalance + ", timezone=" + timezone + "]";
	}

}
