/*
 * Reply to the single-bet limit request: a DataResponseMessage typed to
 * SetPlayerSingleBetLimitInfo and tagged with this class's ID, built either with the ID alone or
 * with the ID and a payload handed to the superclass.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.SetPlayerSingleBetLimitInfo;

public class SetPlayerSingleBetLimitResponse extends DataResponseMessage<SetPlayerSingleBetLimitInfo> {

	private static final long serialVersionUID = 4006775866497992143L;

	public static final Integer ID = MessagesEnum.UMSSetPlayerSingleBetLimitResponse.getId();

	public SetPlayerSingleBetLimitResponse(SetPlayerSingleBetLimitInfo data) {
		super(ID, data);
	}

	public SetPlayerSingleBetLimitResponse() {
		super(ID);
	}

}
