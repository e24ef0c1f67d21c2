/*
 * Reply to the request of the same prefix: a DataResponseMessage typed to SetPlayerRemainderInfo
 * and tagged with this class's ID, built either with the ID alone or with the ID plus a payload
 * passed to the superclass.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.SetPlayerRemainderInfo;

public class SetPlayerRemainderResponse extends DataResponseMessage<SetPlayerRemainderInfo> {

	private static final long serialVersionUID = 7845934243843085750L;

	public static final Integer ID = MessagesEnum.UMSSetPlayerRemainderResponse.getId();

	public SetPlayerRemainderResponse(SetPlayerRemainderInfo data) {
		super(ID, data);
	}

	public SetPlayerRemainderResponse() {
		super(ID);
	}

}
