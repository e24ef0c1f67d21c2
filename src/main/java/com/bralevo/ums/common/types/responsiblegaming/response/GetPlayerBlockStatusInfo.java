/*
 * Reports block status as two separate lists, ProfileBlockStatusData entries and platform names as
 * strings, together with inherited correlation data. The accessors only read or assign references,
 * and nothing in this class links one list to the other.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

import java.util.List;

public class GetPlayerBlockStatusInfo extends AbstractCorrelationIdInfo implements IInfo{

	/**
	 * No pairing, ordering or length relation is kept between profileBlockStatuses and
	 * blockedPlatforms; either may be null or empty.
	 */
	public List<ProfileBlockStatusData> profileBlockStatuses;	
	public List<String> blockedPlatforms;
	
	public List<String> getBlockedPlatforms() {
		return blockedPlatforms;
	}
	
	public List<ProfileBlockStatusData> getProfileBlockStatuses() {
		return profileBlockStatuses;
	}
	
	public void setBlockedPlatforms(List<String> blockedPlatforms) {
		this.blockedPlatforms = blockedPlatforms;
	}
	
	public void setProfileBlockStatuses(List<ProfileBlockStatusData> profileBlockStatuses) {
		this.profileBlockStatuses = profileBlockStatuses;
	}
	
	@Override
	public String toString() {
		StringBuilder toStringBuilder = new StringBuilder();
		toStringBuilder.append("GetPlayerBlockStatusInfo ");
		toStringBuilder.append("[");
		toStringBuilder.append("profileBlockStatuses=");
		toStringBuilder.append(profileBlockStatuses);
		toStringBuilder.append(", blockedPlatforms=");
		toStringBuilder.append(blockedPlatforms);
		toStringBuilder.append(", [");
		toStringBuilder.append(super.toString());
		toStringBuilder.append("]");
		toStringBuilder.append("]");
		return toStringBuilder.toString();
	}
	
}
