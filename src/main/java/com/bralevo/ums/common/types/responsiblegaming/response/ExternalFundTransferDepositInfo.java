/*
 * Result of an external fund transfer deposit. It combines a TransactionDataPojo, a
 * RedirectDataPojo and a list of ActionDataWrapper entries with the correlation state inherited
 * from AbstractCorrelationIdInfo. Each member is a public field with a getter and setter on that
 * same field, and the no-argument constructor leaves all three null.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.ums.common.types.authentication.notification.pojo.ActionDataWrapper;
import com.bralevo.ums.common.types.payments.pojo.galaxy.RedirectDataPojo;
import com.bralevo.ums.common.types.payments.pojo.galaxy.TransactionDataPojo;

import java.util.List;

public class ExternalFundTransferDepositInfo extends AbstractCorrelationIdInfo implements IInfo {
	public static final long serialVersionUID = 1L;

	public TransactionDataPojo transactionData;
	public RedirectDataPojo redirectData;
	public List<ActionDataWrapper> actions;
	
	public ExternalFundTransferDepositInfo() {
		super();
	}
	
	public List<ActionDataWrapper> getActions() {
		return actions;
	}

	public RedirectDataPojo getRedirectData() {
		return redirectData;
	}

	public TransactionDataPojo getTransactionData() {
		return transactionData;
	}

	/**
	 * The list reference is stored as passed, with no copy, so the caller and this object share it
	 * and later changes show in both.
	 */
	public void setActions(List<ActionDataWrapper> actions) {
		this.actions = actions;
	}

	public void setRedirectData(RedirectDataPojo redirectData) {
		this.redirectData = redirectData;
	}

	public void setTransactionData(TransactionDataPojo transactionData) {
		this.transactionData = transactionData;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ExternalFundTransferDepositInfo [transactionData=");
		builder.append(transactionData);
		builder.append(", redirectData=");
		builder.append(redirectData);
		builder.append(", actions=");
		builder.append(actions);
		// The superclass text follows the actions value with no separator, giving for example
		// actions=null[...]. The next append closes the outer bracket.
		builder.append("["+ super.toString() + "]");
		builder.append("]");
		return builder.toString();
	}

}
