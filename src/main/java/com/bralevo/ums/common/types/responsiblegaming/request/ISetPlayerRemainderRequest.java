/*
 * Three reminder flags returned as primitive booleans, so, unlike the boxed values of the sibling
 * requests, none of them can be null.
 */
package com.bralevo.ums.common.types.responsiblegaming.request;

public interface ISetPlayerRemainderRequest extends IBaseResponsibleGamingRequest{

	boolean getRemindGameLimitsDuringSession();

	boolean getRemindGameLimitsDuringSessionRecur();

	boolean getRemindGameLimitsOnLogin();
}
