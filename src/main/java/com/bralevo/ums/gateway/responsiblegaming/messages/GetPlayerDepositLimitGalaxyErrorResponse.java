/*
 * Wraps a GetPlayerDepositLimitGalaxyError as a data response message stamped with its
 * MessagesEnum identifier.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetPlayerDepositLimitGalaxyError;

public class GetPlayerDepositLimitGalaxyErrorResponse extends DataResponseMessage<GetPlayerDepositLimitGalaxyError> {

	private static final long	serialVersionUID	= 3720862434043755798L;
	/**
	 * Resolved once at class load from MessagesEnum and passed to the parent by both constructors.
	 */
	public static final int		ID	= MessagesEnum.UMSGetPlayerDepositLimitGalaxyErrorResponse.getId();


	public GetPlayerDepositLimitGalaxyErrorResponse() {
		super(ID);
	}

	/**
	 * Hands the error object to the parent together with ID, so it travels as the message's data.
	 */
	public GetPlayerDepositLimitGalaxyErrorResponse(GetPlayerDepositLimitGalaxyError response) {
		super(ID, response);
	}


}
