/*
 * Automatic withdraw settings on top of the base type: a limit and an amount to leave on the
 * balance.
 */
package com.bralevo.ums.common.types.responsiblegaming.request;

public interface ISetPlayerAutomaticWithdrawRequest extends IBaseResponsibleGamingRequest {

	Double getAutoWithdrawAmountLeftOnBalance();

	Double getAutoWithdrawLimit();

}
