/*
 * Returns an external fund transfer balance as one OGPMoneyInfo, alongside the correlation data
 * inherited from AbstractCorrelationIdInfo.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

/**
 * Class which contains fund transfer balance DTO info that is returned as a result. 
 */
public class GetExternalFundTransferBalanceInfo extends AbstractCorrelationIdInfo implements IInfo {

	/**
	 * Public and unchecked, it holds whatever reference was last set and is null until then.
	 */
	public OGPMoneyInfo balance;

	public OGPMoneyInfo getBalance() {
		return balance;
	}

	public void setBalance(OGPMoneyInfo balance) {
		this.balance = balance;
	}

	@Override
	public String toString() {
		StringBuilder toStringBuilder = new StringBuilder();
		toStringBuilder.append("GetExternalFundTransferBalanceInfo ");
		toStringBuilder.append("[");
		toStringBuilder.append("balance=");
		toStringBuilder.append(balance);
		toStringBuilder.append(", [");
		toStringBuilder.append(super.toString());
		toStringBuilder.append("]");
		toStringBuilder.append("]");
		return toStringBuilder.toString();
	}

}
