/*
 * Request message asking for the server time. It carries no fields of its own and identifies
 * itself only by the LiveServerTimeRequest message ID it passes to the base class.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class ServerTimeRequest extends AbstractGameRequest {
	
	private static final long serialVersionUID = -7296576602536855979L;
	
	public static final Integer ID 					= MessagesEnum.LiveServerTimeRequest.getId();
		
	public ServerTimeRequest() {
		super(ID);
	}
	
	@Override
	public String toString() {
		return "ServerTimeRequest [ID=" + getID() + ", " + super.toString() + "]";
	}
}
