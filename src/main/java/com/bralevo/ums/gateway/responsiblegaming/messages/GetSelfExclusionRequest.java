/*
 * Asks for a player's self-exclusion state, adding no fields beyond its identifier, so the
 * request's content is whatever RequestMessage holds.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.request.IGetSelfExclusionRequest;

public class GetSelfExclusionRequest extends RequestMessage implements IGetSelfExclusionRequest{

	private static final long serialVersionUID = 5980469756540393350L;

	public static final Integer ID = MessagesEnum.UMSGetSelfExclusionRequest.getId();

	public GetSelfExclusionRequest() {
		super(ID);
	}

	@Override
	public String toString() {
		// Delegates to the parent's string and wraps it with the class name.
		return "GetSelfExclusionRequest [" + super.toString() + "]";
	}
	
}
