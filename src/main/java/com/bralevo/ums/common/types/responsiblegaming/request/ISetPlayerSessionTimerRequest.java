/*
 * Session timer settings: an activation period string, a boxed Integer duration and a duration
 * action string.
 */
package com.bralevo.ums.common.types.responsiblegaming.request;

public interface ISetPlayerSessionTimerRequest extends IBaseResponsibleGamingRequest {

	String getSessionActivationPeriod();

	Integer getSessionDuration();

	String getSessionDurationAction();

}
