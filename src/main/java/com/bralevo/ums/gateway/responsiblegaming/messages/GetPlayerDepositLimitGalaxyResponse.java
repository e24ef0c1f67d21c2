/*
 * Carries GetPlayerDepositLimitGalaxyInfo as the data of a response message identified by the
 * UMSGetPlayerDepositLimitGalaxyResponse entry in MessagesEnum.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetPlayerDepositLimitGalaxyInfo;

public class GetPlayerDepositLimitGalaxyResponse extends DataResponseMessage<GetPlayerDepositLimitGalaxyInfo> {

	private static final long serialVersionUID = 6939273906368261756L;
	public static final Integer	ID	= MessagesEnum.UMSGetPlayerDepositLimitGalaxyResponse.getId();

	public GetPlayerDepositLimitGalaxyResponse() {
		super(ID);
	}
	
	/**
	 * Sets the payload at construction, whereas the no-argument form leaves it for later
	 * assignment through the parent.
	 */
	public GetPlayerDepositLimitGalaxyResponse(GetPlayerDepositLimitGalaxyInfo data) {
		super(ID, data);
	}

}
