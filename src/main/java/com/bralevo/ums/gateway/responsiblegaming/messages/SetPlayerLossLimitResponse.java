/*
 * Reply to the loss-limit request: a DataResponseMessage typed to SetPlayerLossLimitInfo and
 * tagged with this class's ID, built either with the ID alone or with a payload handed to the
 * superclass along with the ID.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.SetPlayerLossLimitInfo;

public class SetPlayerLossLimitResponse extends DataResponseMessage<SetPlayerLossLimitInfo> {

	private static final long serialVersionUID = -9104606793629696939L;

	public static final Integer ID = MessagesEnum.UMSSetPlayerLossLimitResponse.getId();

	public SetPlayerLossLimitResponse(SetPlayerLossLimitInfo data) {
		super(ID, data);
	}

	public SetPlayerLossLimitResponse() {
		super(ID);
	}

}
