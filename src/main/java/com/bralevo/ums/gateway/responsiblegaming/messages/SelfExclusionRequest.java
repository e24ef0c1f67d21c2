/*
 * Requests self-exclusion for a player, holding period, end date, product and period type, plus
 * the optional timezone and action. The six-argument constructor chains to the four-argument one,
 * which chains to the no-argument one that passes ID to the parent, so each instance has its
 * identifier before any field is set. Getters back ISelfExclusionRequest, and setters allow
 * changes afterwards.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.request.ISelfExclusionRequest;

public class SelfExclusionRequest extends RequestMessage implements ISelfExclusionRequest{

	private static final long serialVersionUID = 5116842854543436392L;

	public static final Integer ID = MessagesEnum.UMSSelfExclusionRequest.getId();

	private String period;
	private String enddate;
	private String product;
	/**
	 * Boxed Integer, so it stays null when the no-argument constructor is used or null is passed.
	 */
	private Integer periodtype;
	// Optional parameters
	private String timezone;
	private String action;
	
	public SelfExclusionRequest() {
		super(ID);
	}
	
	/**
	 * Leaves timezone and action null; the six-argument constructor or the setters supply them.
	 */
	public SelfExclusionRequest(String period, String enddate, String product, Integer periodtype) {
		this();
		this.period = period;
		this.enddate = enddate;
		this.product = product;
		this.periodtype = periodtype;
	}

	public SelfExclusionRequest(String period, String enddate, String product, Integer periodtype, String timezone, String action) {
		this(period, enddate, product, periodtype);
		this.timezone = timezone;
		this.action = action;
	}


	@Override
	public String getPeriod() {
		return period;
	}

	@Override
	public String getEnddate() {
		return enddate;
	}

	@Override
	public String getProduct() {
		return product;
	}

	@Override
	public Integer getPeriodtype() {
		return periodtype;
	}

	@Override
	public String getTimezone() {
		return timezone;
	}

	@Override
	public String getAction() {
		return action;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setPeriodtype(Integer periodtype) {
		this.periodtype = periodtype;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public void setAction(String action) {
		this.action = action;
	}

	@Override
	public String toString() {
		// Lists every field, printing unset ones as "null", followed by the parent's string.
		return "SelfExclusionRequest [period=" + period + ", enddate=" + enddate + ", product=" + product
				+ ", periodtype=" + periodtype + ", timezone=" + timezone + ", action=" + action + ", "
				+ super.toString() + "]";
	}

	

}
