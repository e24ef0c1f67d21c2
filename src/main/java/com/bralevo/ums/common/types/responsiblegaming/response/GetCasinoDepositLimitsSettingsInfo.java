/*
 * Carries casino deposit-limit settings back to a caller as a plain response object: the available
 * and default time periods, the predefined limit entries with their type, and six Integer
 * settings. Every field is public and also reachable through a getter and setter pair that only
 * reads or assigns it, so nothing is validated, copied or defaulted, and a field never set stays
 * null. Correlation data comes from AbstractCorrelationIdInfo, whose text toString nests at the
 * end of its own.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

import java.util.List;

public class GetCasinoDepositLimitsSettingsInfo extends AbstractCorrelationIdInfo implements IInfo{
	
	public static final long serialVersionUID = 1L;
	
	/**
	 * The six Integer settings are nullable boxes; this class gives their values no meaning, and
	 * unboxing one that was never set throws NullPointerException.
	 */
	public Integer allPeriodsRequired;
	public Integer allowLimitsOverDefault;
	/**
	 * Period names are kept as plain strings, exactly as given, with no check of content, order or
	 * duplicates.
	 */
	public List<String> availableTimePeriods;
	public List<String> defaultPeriods;
	public Integer isEnabled;
	public Integer multiplePeriodsEnabled;
	public Integer noLimitsAllowed;
	public Integer playerMustSetLimits;
	public List<PredefinedDepositLimitsData> predefinedLimits;
	public String predefinedType;

	public Integer getAllPeriodsRequired() {
		return allPeriodsRequired;
	}
	
	public Integer getAllowLimitsOverDefault() {
		return allowLimitsOverDefault;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it also change this object.
	 */
	public List<String> getAvailableTimePeriods() {
		return availableTimePeriods;
	}

	public List<String> getDefaultPeriods() {
		return defaultPeriods;
	}

	public Integer getIsEnabled() {
		return isEnabled;
	}
	
	public Integer getMultiplePeriodsEnabled() {
		return multiplePeriodsEnabled;
	}

	public Integer getNoLimitsAllowed() {
		return noLimitsAllowed;
	}

	public Integer getPlayerMustSetLimits() {
		return playerMustSetLimits;
	}

	public List<PredefinedDepositLimitsData> getPredefinedLimits() {
		return predefinedLimits;
	}

	public String getPredefinedType() {
		return predefinedType;
	}

	public void setAllPeriodsRequired(Integer allPeriodsRequired) {
		this.allPeriodsRequired = allPeriodsRequired;
	}

	public void setAllowLimitsOverDefault(Integer allowLimitsOverDefault) {
		this.allowLimitsOverDefault = allowLimitsOverDefault;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later edits to that list show
	 * through here.
	 */
	public void setAvailableTimePeriods(List<String> availableTimePeriods) {
		this.availableTimePeriods = availableTimePeriods;
	}

	public void setDefaultPeriods(List<String> defaultPeriods) {
		this.defaultPeriods = defaultPeriods;
	}

	public void setIsEnabled(Integer isEnabled) {
		this.isEnabled = isEnabled;
	}
	
	public void setMultiplePeriodsEnabled(Integer multiplePeriodsEnabled) {
		this.multiplePeriodsEnabled = multiplePeriodsEnabled;
	}

	public void setNoLimitsAllowed(Integer noLimitsAllowed) {
		this.noLimitsAllowed = noLimitsAllowed;
	}

	public void setPlayerMustSetLimits(Integer playerMustSetLimits) {
		this.playerMustSetLimits = playerMustSetLimits;
	}

	public void setPredefinedLimits(List<PredefinedDepositLimitsData> predefinedLimits) {
		this.predefinedLimits = predefinedLimits;
	}

	public void setPredefinedType(String predefinedType) {
		this.predefinedType = predefinedType;
	}

	@Override
	public String toString() {
		StringBuilder toStringBuilder = new StringBuilder();
		toStringBuilder.append("GetCasinoDepositLimitsSettingsInfo ");
		toStringBuilder.append("[");
		toStringBuilder.append("predefinedLimits=");
		toStringBuilder.append(predefinedLimits);
		toStringBuilder.append(", availableTimePeriods=");
		toStringBuilder.append(availableTimePeriods);
		toStringBuilder.append(", defaultPeriods=");
		toStringBuilder.append(defaultPeriods);
		toStringBuilder.append(", predefinedType=");
		toStringBuilder.append(predefinedType);
		toStringBuilder.append(", isEnabled=");
		toStringBuilder.append(isEnabled);
		toStringBuilder.append(", playerMustSetLimits=");
		toStringBuilder.append(playerMustSetLimits);
		toStringBuilder.append(", multiplePeriodsEnabled=");
		toStringBuilder.append(multiplePeriodsEnabled);
		toStringBuilder.append(", allPeriodsRequired=");
		toStringBuilder.append(allPeriodsRequired);
		toStringBuilder.append(", noLimitsAllowed=");
		toStringBuilder.append(noLimitsAllowed);
		toStringBuilder.append(", allowLimitsOverDefault=");
		toStringBuilder.append(allowLimitsOverDefault);
		toStringBuilder.append(", [");
		toStringBuilder.append(super.toString());
		toStringBuilder.append("]");
		toStringBuilder.append("]");
		return toStringBuilder.toString();
	}
	
}
