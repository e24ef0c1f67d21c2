/*
 * Wraps a single UserPaymentsInfoData object as a response, with correlation data inherited from
 * AbstractCorrelationIdInfo. The getter and setter pass the same reference in and out, so the
 * payload is shared rather than copied.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.UserPaymentsInfoData;

public class GetPaymentsUserInfo extends AbstractCorrelationIdInfo implements IInfo{

	public static final long serialVersionUID = 1L;
	
	public UserPaymentsInfoData userPaymentsInfoData;

	public UserPaymentsInfoData getUserPaymentsInfoData() {
		return userPaymentsInfoData;
	}

	public void setUserPaymentsInfoData(UserPaymentsInfoData userPaymentsInfoData) {
		this.userPaymentsInfoData = userPaymentsInfoData;
	}

	@Override
	public String toString() {
		StringBuilder toStringBuilder = new StringBuilder();
		toStringBuilder.append("GetPaymentsUserInfo ");
		toStringBuilder.append("[");
		toStringBuilder.append("userPaymentsInfoData=");
		toStringBuilder.append(userPaymentsInfoData);
		toStringBuilder.append(", [");
		toStringBuilder.append(super.toString());
		toStringBuilder.append("]");
		toStringBuilder.append("]");
		return toStringBuilder.toString();
	}
	
}
