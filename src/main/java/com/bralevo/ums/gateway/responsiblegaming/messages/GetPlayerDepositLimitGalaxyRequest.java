/*
 * Requests a player's deposit limit, built on AbstractUMSRequest and exposed through both the
 * deposit-limit request interface and IUMSRequest. It declares no fields of its own, so all
 * content it carries comes from the parent.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.galaxy.IUMSRequest;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractUMSRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.IGetPlayerDepositLimitGalaxyRequest;

public class GetPlayerDepositLimitGalaxyRequest extends AbstractUMSRequest implements IGetPlayerDepositLimitGalaxyRequest, IUMSRequest {

	private static final long	serialVersionUID	= 4568762088207478505L;

	public static final Integer	ID					= MessagesEnum.UMSGetPlayerDepositLimitGalaxyRequest.getId();

	public GetPlayerDepositLimitGalaxyRequest() {
		super(ID);
	}

	@Override
	public String toString() {
		// Prints only the class name in brackets, with no parent or field state, so every instance
		// gives the same string.
		StringBuilder builder = new StringBuilder();
		builder.append("GetPlayerDepositLimitGalaxyRequest [");
		builder.append("]");
        return builder.toString();
	}
	
}
