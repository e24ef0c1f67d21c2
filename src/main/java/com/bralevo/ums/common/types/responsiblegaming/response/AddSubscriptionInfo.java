/*
 * Success payload for adding a subscription, with no fields beyond those of
 * AbstractCorrelationIdInfo.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class AddSubscriptionInfo extends AbstractCorrelationIdInfo implements IInfo {
	public static final long serialVersionUID = 1L;

	public AddSubscriptionInfo() {
		super();
	}
	
	@Override
	public String toString() {
		// Concatenation gives AddSubscriptionInfo [, then the superclass text, then a closing
		// bracket.
		String result = "AddSubscriptionInfo [";
		result += super.toString() + "]";
		return result;
	}
}
