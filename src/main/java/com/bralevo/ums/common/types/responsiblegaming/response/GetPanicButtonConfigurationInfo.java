/*
 * Carries a panic button configuration as a nullable enabled flag and an Integer self-exclude
 * time, plus inherited correlation data. The accessors only read or assign the fields.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class GetPanicButtonConfigurationInfo extends AbstractCorrelationIdInfo implements IInfo{
	
	public Boolean enabled;
	/**
	 * An Integer with no unit or range enforced here; it is null when never set.
	 */
	public Integer selfExcludeTime;
	
	/**
	 * Returns a boxed Boolean, so a caller that unboxes it must handle null or get a
	 * NullPointerException.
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
		StringBuilder toStringBuilder = new StringBuilder();
		toStringBuilder.append("GetPanicButtonConfigurationInfo ");
		toStringBuilder.append("[");
		toStringBuilder.append("enabled=");
		toStringBuilder.append(enabled);
		toStringBuilder.append(", selfExcludeTime=");
		toStringBuilder.append(selfExcludeTime);
		toStringBuilder.append(", [");
		toStringBuilder.append(super.toString());
		toStringBuilder.append("]");
		toStringBuilder.append("]");
		return toStringBuilder.toString();
	}
	
}
