/*
 * Single bet limit settings: a boxed Double amount and a period string.
 */
package com.bralevo.ums.common.types.responsiblegaming.request;

public interface ISetPlayerSingleBetLimitRequest extends IBaseResponsibleGamingRequest {

	Double getSingleBetAmount();

	String getSingleBetPeriod();

}
