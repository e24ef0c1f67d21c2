/*
 * Answers a friend invitation, carrying InviteFriendsInfo as data. Only a no-argument constructor
 * exists, so the payload must be supplied through setData.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.InviteFriendsInfo;

public class InviteFriendsResponse extends DataResponseMessage<InviteFriendsInfo>{

	private static final long	serialVersionUID	= -6143800625371036598L;

	public static final Integer	ID	= MessagesEnum.UMSInviteFriendsResponse.getId();

	public InviteFriendsResponse() {
		super(ID);
	}

	/**
	 * Passes the data straight to the parent's setData.
	 */
	@Override
	public void setData(InviteFriendsInfo data) {
		super.setData(data);
	}
	
	
}
