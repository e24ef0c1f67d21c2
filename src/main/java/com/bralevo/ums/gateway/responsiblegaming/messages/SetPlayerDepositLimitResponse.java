/*
 * Reply to the deposit-limit request, wrapping a SetPlayerDepositLimitInfo payload in a
 * DataResponseMessage tagged with this class's ID; the no-argument constructor passes only the ID,
 * the other passes the ID and the payload.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.SetPlayerDepositLimitInfo;

public class SetPlayerDepositLimitResponse extends DataResponseMessage<SetPlayerDepositLimitInfo> {

	private static final long serialVersionUID = 6939273906368261755L;

	public static final Integer ID = MessagesEnum.UMSSetPlayerDepositLimitResponse.getId();

	public SetPlayerDepositLimitResponse() {
		super(ID);
	}
	
	public SetPlayerDepositLimitResponse(SetPlayerDepositLimitInfo data) {
		super(ID, data);
	}

}
