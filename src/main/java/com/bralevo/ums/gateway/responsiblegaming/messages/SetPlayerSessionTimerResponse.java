/*
 * Reply to the session-timer request: a DataResponseMessage typed to SetPlayerSessionTimerInfo and
 * tagged with this class's ID, built either with the ID alone or with the ID and a payload given
 * to the superclass.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.SetPlayerSessionTimerInfo;

public class SetPlayerSessionTimerResponse extends DataResponseMessage<SetPlayerSessionTimerInfo> {

	private static final long serialVersionUID = -983678112339513057L;

	public static final Integer ID = MessagesEnum.UMSSetPlayerSessionTimerResponse.getId();

	public SetPlayerSessionTimerResponse(SetPlayerSessionTimerInfo data) {
		super(ID, data);
	}

	public SetPlayerSessionTimerResponse() {
		super(ID);
	}

}
