/*
 * Balance request that adds no fields of its own to AbstractUMSRequest; it exists to carry the
 * UMSGetBalanceRequest id on each instance.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractUMSRequest;
import com.bralevo.ums.common.types.authentication.request.IGetBalance;

public class GetBalanceRequest extends AbstractUMSRequest implements IGetBalance {

	private static final long serialVersionUID = 1L;

	public static final Integer ID = MessagesEnum.UMSGetBalanceRequest.getId();

	public GetBalanceRequest() {
		super(ID);
	}

	@Override
	public String toString() {
		// Always yields the fixed text "GetBalanceRequest []"; no inherited fields are appended,
		// since super.toString() is not called.
		StringBuilder builder = new StringBuilder();
		builder.append("GetBalanceRequest []");
		return builder.toString();
	}
}
