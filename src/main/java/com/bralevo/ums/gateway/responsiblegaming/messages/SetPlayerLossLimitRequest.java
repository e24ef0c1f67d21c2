/*
 * Carries a player loss-limit setting as a request message: optional limits for a session, a day,
 * a week and a month, plus an action string. Both constructors pass the same ID to RequestMessage,
 * and the getters read straight from the fields with no defaults or checks. The type string is
 * returned as a literal, so it is not a field and does not appear in toString.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.request.ISetPlayerLossLimitRequest;

public class SetPlayerLossLimitRequest extends RequestMessage implements ISetPlayerLossLimitRequest {

	private static final long serialVersionUID = 52775637571601539L;

	public static final Integer ID = MessagesEnum.UMSSetPlayerLossLimitRequest.getId();
	
	/**
	 * Double wrappers, so any limit may be null; the no-argument constructor leaves all of them
	 * null.
	 */
	private Double lossLimitSession;
	private Double lossLimitDay;
	private Double lossLimitWeek;
	private Double lossLimitMonth;
	private String lossLimitAction;

	public SetPlayerLossLimitRequest() {
		super(ID);
	}
	
	/**
	 * Argument order is session, day, week, month, action; the first four are all Doubles, so
	 * passing two limits in swapped order still compiles.
	 */
	public SetPlayerLossLimitRequest(Double lossLimitSession, Double lossLimitDay, Double lossLimitWeek, Double lossLimitMonth, String lossLimitAction) {
		super(ID);
		this.lossLimitSession=lossLimitSession;
		this.lossLimitDay =lossLimitDay;
		this.lossLimitWeek=lossLimitWeek;
		this.lossLimitMonth=lossLimitMonth;
		this.lossLimitAction=lossLimitAction;
	}

	@Override
	public String getType() {
		return "losslimit";
	}

	@Override
	public Double getLossLimitSession() {
		return this.lossLimitSession;
	}

	@Override
	public Double getLossLimitDay() {
		return this.lossLimitDay;
	}
	
	@Override
	public Double getLossLimitWeek() {
		return this.lossLimitWeek;
	}
	
	@Override
	public Double getLossLimitMonth() {
		return this.lossLimitMonth;
	}

	@Override
	public String getLossLimitAction() {
		return this.lossLimitAction;
	}

	public void setLossLimitSession(Double lossLimitSession) {
		this.lossLimitSession = lossLimitSession;
	}

	public void setLossLimitDay(Double lossLimitDay) {
		this.lossLimitDay = lossLimitDay;
	}

	public void setLossLimitWeek(Double lossLimitWeek) {
		this.lossLimitWeek = lossLimitWeek;
	}

	public void setLossLimitMonth(Double lossLimitMonth) {
		this.lossLimitMonth = lossLimitMonth;
	}

	public void setLossLimitAction(String lossLimitAction) {
		this.lossLimitAction = lossLimitAction;
	}

	/**
	 * Lists the five fields in declaration order, then the superclass text.
	 */
	@Override
	public String toString() {
		return "SetPlayerLossLimitRequest [lossLimitSession="
				+ lossLimitSession + ", lossLimitDay=" + lossLimitDay
				+ ", lossLimitWeek=" + lossLimitWeek + ", lossLimitMonth="
				+ lossLimitMonth + ", lossLimitAction=" + lossLimitAction
				+ ", " + super.toString() + "]";
	}

	
}
