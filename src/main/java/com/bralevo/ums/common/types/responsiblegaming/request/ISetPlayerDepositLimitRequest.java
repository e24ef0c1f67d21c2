/*
 * Deposit limit settings on top of the base type: an amount, a time period string, and day, week
 * and month limits, all as boxed Doubles that may be null.
 */
package com.bralevo.ums.common.types.responsiblegaming.request;

public interface ISetPlayerDepositLimitRequest extends IBaseResponsibleGamingRequest {

	Double getDepositLimitAmount();

	Double getDepositLimitDay();

	Double getDepositLimitMonth();

	String getDepositLimitTimePeriod();

	Double getDepositLimitWeek();
	
}
