/*
 * Read-only view of a self exclusion request; the period type is a boxed Integer and the other
 * values are strings.
 */
package com.bralevo.ums.common.types.responsiblegaming.request;

public interface ISelfExclusionRequest {

	String getAction();

	String getEnddate();

	String getPeriod();

	Integer getPeriodtype();

	String getProduct();

	String getTimezone();

}
