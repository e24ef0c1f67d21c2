/*
 * Carries a player deposit-limit setting as a request message: a general amount with a time-period
 * string, plus separate day, week and month limit values. Both constructors hand the same ID to
 * RequestMessage, so every instance carries one message id however it is built. The amount and the
 * period can each be read through two getters, the interface one and the plain bean one, and each
 * pair reads the same field. No value is checked or converted, so nulls pass through untouched.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.request.ISetPlayerDepositLimitRequest;

public class SetPlayerDepositLimitRequest extends RequestMessage implements ISetPlayerDepositLimitRequest {

	private static final long serialVersionUID = 4568762088207478503L;

	/**
	 * Read from MessagesEnum once, when the class is initialised, and passed to super by both
	 * constructors.
	 */
	public static final Integer ID = MessagesEnum.UMSSetPlayerDepositLimitRequest.getId();

	/**
	 * Fixed type string returned by getType; it is static, so all instances share it, and it has
	 * no setter.
	 */
	private static final String type = "depositlimit";
	private Double amount;
	private String timePeriod;
	private Double depositLimitDay;	
	private Double depositLimitWeek;	
	private Double depositLimitMonth;
	
	/**
	 * Leaves all five value fields null until the setters fill them.
	 */
	public SetPlayerDepositLimitRequest() {
		super(ID);
	}
	
	public SetPlayerDepositLimitRequest(Double amount, String timePeriod, Double depositLimitDay, Double depositLimitWeek, Double depositLimitMonth) {
		super(ID);
		this.amount = amount;
		this.timePeriod = timePeriod;
		this.depositLimitDay = depositLimitDay;
		this.depositLimitWeek = depositLimitWeek;
		this.depositLimitMonth = depositLimitMonth;
	}
	
	@Override
	public Double getDepositLimitAmount() {
		return this.amount;
	}
	
	@Override
	public String getDepositLimitTimePeriod() {
		return this.timePeriod;
	}
	
	/**
	 * Reads the same field as getDepositLimitAmount, so a setAmount call changes what both getters
	 * return.
	 */
	public Double getAmount() {
		return amount;
	}
	
	public void setAmount(Double amount) {
		this.amount = amount;
	}
	
	public String getTimePeriod() {
		return timePeriod;
	}
	
	public void setTimePeriod(String timePeriod) {
		this.timePeriod = timePeriod;
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public Double getDepositLimitDay() {
		return depositLimitDay;
	}

	public void setDepositLimitDay(Double depositLimitDay) {
		this.depositLimitDay = depositLimitDay;
	}

	@Override
	public Double getDepositLimitWeek() {
		return depositLimitWeek;
	}

	@Override
	public Double getDepositLimitMonth() {
		return depositLimitMonth;
	}

	public void setDepositLimitWeek(Double depositLimitWeek) {
		this.depositLimitWeek = depositLimitWeek;
	}

	public void setDepositLimitMonth(Double depositLimitMonth) {
		this.depositLimitMonth = depositLimitMonth;
	}

	/**
	 * Null fields print as the word null, the type string is left out, and the superclass text
	 * comes last.
	 */
	@Override
	public String toString() {
		return "SetPlayerDepositLimitRequest [amount=" + amount
				+ ", timePeriod=" + timePeriod + ", depositLimitDay="
				+ depositLimitDay + ", depositLimitWeek=" + depositLimitWeek
				+ ", depositLimitMonth=" + depositLimitMonth + ", "
				+ super.toString() + "]";
	}
	
	
}
