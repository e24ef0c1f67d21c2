/*
 * Adds no fields to AbstractResponsibleGamingInfo and overrides only toString, so all data and
 * accessors come from that parent.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

/**
 * Response data transfer object for player limits info.
 *
 */
public class GetPlayerLimitsInfoInfo extends AbstractResponsibleGamingInfo {
	
	@Override
	public String toString() {
		StringBuilder toStringBuilder = new StringBuilder();
		toStringBuilder.append("GetPlayerLimitsInfoInfo ");
		toStringBuilder.append("[");
		toStringBuilder.append(super.toString());
		toStringBuilder.append("]");
		return toStringBuilder.toString();
	}
    
}
