/*
 * Bet limit settings: an action string, plus boxed Double limits for day, week, month and session,
 * each of which may be null.
 */
package com.bralevo.ums.common.types.responsiblegaming.request;

public interface ISetPlayerBetLimitRequest extends IBaseResponsibleGamingRequest {

	String getBetLimitAction();

	Double getBetLimitDay();

	Double getBetLimitMonth();

	Double getBetLimitSession();

	Double getBetLimitWeek();

}
