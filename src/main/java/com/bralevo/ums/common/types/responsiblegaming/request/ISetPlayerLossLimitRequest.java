/*
 * Loss limit settings shaped like the bet limit request: an action string plus day, week, month
 * and session amounts, each a boxed Double that may be null.
 */
package com.bralevo.ums.common.types.responsiblegaming.request;

public interface ISetPlayerLossLimitRequest extends IBaseResponsibleGamingRequest {

	String getLossLimitAction();

	Double getLossLimitDay();

	Double getLossLimitMonth();

	Double getLossLimitSession();

	Double getLossLimitWeek();

}
