/*
 * Returns an error for a friend invitation, carrying InviteFriendsError as data under the
 * UMSInviteFriendsErrorResponse identifier.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.InviteFriendsError;

public class InviteFriendsErrorResponse extends DataResponseMessage<InviteFriendsError> {

	private static final long	serialVersionUID	= 6481325729913827884L;
	public static final int	ID	= MessagesEnum.UMSInviteFriendsErrorResponse.getId();

	public InviteFriendsErrorResponse() {
		super(ID);
	}

	/**
	 * Attaches the error payload at construction alongside the fixed ID.
	 */
	public InviteFriendsErrorResponse(InviteFriendsError data) {
		super(ID, data);
	}

	
}
