/*
 * Sets a player's bet limits over four spans (session, day, week and month), plus an action
 * string. getType returns the fixed tag "betlimit", and the values are read through the
 * ISetPlayerBetLimitRequest getters. Both constructors pass ID straight to the parent, and the
 * five-argument one then copies each value in.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.request.ISetPlayerBetLimitRequest;

public class SetPlayerBetLimitRequest extends RequestMessage implements ISetPlayerBetLimitRequest {

	private static final long	serialVersionUID	= 52775637571601539L;
	public static final Integer	ID					= MessagesEnum.UMSSetPlayerBetLimitRequest.getId();

	/**
	 * Each limit is a boxed Double, so a span can be left null; the no-argument constructor leaves
	 * all four limits and the action null.
	 */
	private Double betLimitSession;
	private Double betLimitDay;
	private Double betLimitWeek;
	private Double betLimitMonth;
	private String betLimitAction;

	public SetPlayerBetLimitRequest() {
		super(ID);
	}

	/**
	 * Arguments map one to one onto fields in this order: session, day, week, month, then action;
	 * swapping two Doubles still compiles, so the order must be kept by callers.
	 */
	public SetPlayerBetLimitRequest(Double betLimitSession, Double betLimitDay, Double betLimitWeek, Double betLimitMonth, String betLimitAction) {
		super(ID);
		this.betLimitSession = betLimitSession;
		this.betLimitDay = betLimitDay;
		this.betLimitWeek = betLimitWeek;
		this.betLimitMonth = betLimitMonth;
		this.betLimitAction = betLimitAction;
	}

	@Override
	public String getType() {
		return "betlimit";
	}

	@Override
	public Double getBetLimitSession() {
		return betLimitSession;
	}

	@Override
	public Double getBetLimitDay() {
		return betLimitDay;
	}

	@Override
	public Double getBetLimitWeek() {
		return betLimitWeek;
	}

	@Override
	public Double getBetLimitMonth() {
		return betLimitMonth;
	}

	@Override
	public String getBetLimitAction() {
		return betLimitAction;
	}

	public void setBetLimitSession(Double betLimitSession) {
		this.betLimitSession = betLimitSession;
	}

	public void setBetLimitDay(Double betLimitDay) {
		this.betLimitDay = betLimitDay;
	}

	public void setBetLimitWeek(Double betLimitWeek) {
		this.betLimitWeek = betLimitWeek;
	}

	public void setBetLimitMonth(Double betLimitMonth) {
		this.betLimitMonth = betLimitMonth;
	}

	public void setBetLimitAction(String betLimitAction) {
		this.betLimitAction = betLimitAction;
	}

	@Override
	public String toString() {
		// Prints all four limits and the action, then the parent's string.
		return "SetPlayerBetLimitRequest [betLimitSession=" + betLimitSession + ", betLimitDay=" + betLimitDay
				+ ", betLimitWeek=" + betLimitWeek + ", betLimitMonth=" + betLimitMonth + ", betLimitAction="
				+ betLimitAction + ", " + super.toString() + "]";
	}

}
