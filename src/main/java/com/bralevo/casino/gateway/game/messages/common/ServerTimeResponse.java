/*
 * Response message carrying a ServerTimeInfo under the LiveServerTimeResponse message ID.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.common.response.ServerTimeInfo;
import com.bralevo.core.messages.api.WindowIdResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class ServerTimeResponse extends WindowIdResponseMessage {

	private static final long serialVersionUID = 4719478208303807737L;
	
	public static final Integer ID = MessagesEnum.LiveServerTimeResponse.getId();

	private ServerTimeInfo serverTimeInfo = null;
	
	public ServerTimeResponse() {
		super(ID);
	}
	
	/**
	 * The info goes both to the base constructor and into this field. The no-argument constructor
	 * leaves serverTimeInfo null until the setter runs, and the setter changes only this field,
	 * not the value already handed to the base class.
	 */
	public ServerTimeResponse(ServerTimeInfo serverTimeInfo) {
		super(ID, serverTimeInfo);
		this.serverTimeInfo = serverTimeInfo;
	}
	
	public ServerTimeInfo getServerTimeInfo() {
		return serverTimeInfo;
	}

	public void setServerTimeInfo(ServerTimeInfo serverTimeInfo) {
		this.serverTimeInfo = serverTimeInfo;
	}

	@Override
	public String toString() {
		return "ServerTimeResponse [serverTimeInfo=" + serverTimeInfo + ", " + super.toString() + "]";
	}
}
