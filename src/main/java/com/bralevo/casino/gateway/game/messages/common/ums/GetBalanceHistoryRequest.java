/*
 * Carries the parameters of a wallet balance-history query under the GetBalanceHistoryRequest
 * message ID. Every field is public and also has a plain getter and setter, so code may write
 * either way and both touch the same state. No method checks, parses or defaults any value. Dates
 * and ordering travel as raw strings, and the boxed Booleans keep null apart from false. toString
 * is the only method that reads several fields at once.
 */
package com.bralevo.casino.gateway.game.messages.common.ums;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.common.requests.PagerRequest;
import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

import java.util.List;

public class GetBalanceHistoryRequest extends RequestMessage
{
	public String endDate;
	public String startDate;
	public String clientPlatform;
	/**
	 * The setter stores the caller's list itself, not a copy, so later edits to that list also
	 * change this request.
	 */
	public List<String> transactionGroups;
	public String clientType;
	/**
	 * Boxed so that an unset flag stays null rather than defaulting to false; the same holds for
	 * the next field.
	 */
	public Boolean ignorePlayerViewConf;
	public Boolean ignoreStartingEndingBalances;
	public PagerRequest pagerRequest;
	public String orderByDate;
	public String product;

	public static final Integer ID = MessagesEnum.UMSGW_UMS_WALLET_GetBalanceHistoryRequest.getId();

	public GetBalanceHistoryRequest()
	{
		// The ID constant is read once when the class is initialised, so every instance carries
		// the same message ID.
		super(ID);

	}

	public String getClientPlatform()
	{
		return clientPlatform;
	}

	public String getClientType()
	{
		return clientType;
	}

	public String getEndDate()
	{
		return endDate;
	}

	public Boolean getIgnorePlayerViewConf()
	{
		return ignorePlayerViewConf;
	}

	public Boolean getIgnoreStartingEndingBalances()
	{
		return ignoreStartingEndingBalances;
	}

	public String getOrderByDate()
	{
		return orderByDate;
	}

	public PagerRequest getPagerRequest()
	{
		return pagerRequest;
	}

	public String getProduct()
	{
		return product;
	}

	public String getStartDate()
	{
		return startDate;
	}

	public List<String> getTransactionGroups()
	{
		return transactionGroups;
	}

	public void setClientPlatform(String clientPlatform)
	{
		this.clientPlatform = clientPlatform;
	}

	public void setClientType(String clientType)
	{
		this.clientType = clientType;
	}

	public void setEndDate(String endDate)
	{
		this.endDate = endDate;
	}

	public void setIgnorePlayerViewConf(Boolean ignorePlayerViewConf)
	{
		this.ignorePlayerViewConf = ignorePlayerViewConf;
	}

	public void setIgnoreStartingEndingBalances(Boolean ignoreStartingEndingBalances)
	{
		this.ignoreStartingEndingBalances = ignoreStartingEndingBalances;
	}

	public void setOrderByDate(String orderByDate)
	{
		this.orderByDate = orderByDate;
	}

	public void setPagerRequest(PagerRequest pagerRequest)
	{
		this.pagerRequest = pagerRequest;
	}

	public void setProduct(String product)
	{
		this.product = product;
	}

	public void setStartDate(String startDate)
	{
		this.startDate = startDate;
	}

	public void setTransactionGroups(List<String> transactionGroups)
	{
		this.transactionGroups = transactionGroups;
	}

	@Override
	@GwtIncompatible
	public String toString()
	{
		// Lists the fields in a different order from their declaration and appends the parent's
		// toString, so any inherited message state shows at the end; a null field prints as
		// "null".
		return "GetBalanceHistoryRequest [clientPlatform=" + clientPlatform + ", clientType=" + clientType + ", endDate=" + endDate + ", transactionGroups="
				+ transactionGroups + ", startDate=" + startDate + ", ignoreStartingEndingBalances=" + ignoreStartingEndingBalances + ", ignorePlayerViewConf="
				+ ignorePlayerViewConf + ", pagerRequest=" + pagerRequest + ", orderByDate=" + orderByDate + ", product=" + product + ", " + super.toString() + "]";
	}

}
