/*
 * Carries an OGPServerDisconnectedInfo payload as a gateway data response, tagged with the
 * UMSServerDisconnectedNotification identifier from MessagesEnum, and the no-argument constructor
 * leaves the payload unset for later assignment.
 */
package com.bralevo.ums.gateway.connection.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.galaxy.OGPServerDisconnectedInfo;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class ServerDisconnectedNotification extends DataResponseMessage<OGPServerDisconnectedInfo> {

	private static final long	serialVersionUID	= 4119171552998724546L;
	public static final Integer	ID					= MessagesEnum.UMSServerDisconnectedNotification.getId();

	public ServerDisconnectedNotification() {
		super(ID);
	}

}
