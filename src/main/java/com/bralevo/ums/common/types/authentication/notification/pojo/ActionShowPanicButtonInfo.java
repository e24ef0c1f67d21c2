/*
 * Carries the settings for showing a panic button: a selfExcludeTime and an enabled flag.
 */
package com.bralevo.ums.common.types.authentication.notification.pojo;

import com.bralevo.ums.common.types.authentication.ActionDataInfo;

public class ActionShowPanicButtonInfo extends ActionDataInfo {

	public Integer selfExcludeTime;
	public Boolean enabled;

	public ActionShowPanicButtonInfo() {
	}

	/**
	 * Defaults enabled to true. The no-argument constructor leaves it null, and the two-argument
	 * one takes whatever is passed, including null.
	 */
	public ActionShowPanicButtonInfo(Integer selfExcludeTime) {
		this.selfExcludeTime = selfExcludeTime;
		this.enabled = true;
	}

	public ActionShowPanicButtonInfo(Integer selfExcludeTime, Boolean enabled) {
		this.selfExcludeTime = selfExcludeTime;
		this.enabled = enabled;
	}

	/**
	 * Returns a Boolean that may be null, so unboxing it to boolean throws a NullPointerException
	 * in that case.
	 */
	public Boolean getEnabled() {
		return enabled;
	}

	public Integer getSelfExcludeTime() {
		return selfExcludeTime;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public void setSelfExcludeTime(Integer selfExcludeTime) {
		this.selfExcludeTime = selfExcludeTime;
	}

	@Override
	public String toString() {
		return "ActionShowPanicButtonInfo [selfExcludeTime=" + selfExcludeTime + ", enabled=" + enabled + "]";
	}

}
