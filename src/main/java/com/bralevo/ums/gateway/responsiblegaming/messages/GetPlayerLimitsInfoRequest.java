/*
 * Requests a player's limit information, carrying no fields of its own and only fixing its message
 * identifier.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.request.IGetPlayerLimitsInfoRequest;

public class GetPlayerLimitsInfoRequest extends RequestMessage implements IGetPlayerLimitsInfoRequest {

	private static final long	serialVersionUID	= 52775637571601539L;
	public static final Integer	ID					= MessagesEnum.UMSGetPlayerLimitsInfoRequest.getId();

	public GetPlayerLimitsInfoRequest() {
		super(ID);
	}

    /**
     * Reports no type string, unlike the set-limit requests, which return a fixed type name.
     */
    @Override
    public String getType() {
        return null;
    }

	@Override
	public String toString() {
		// Brackets the parent's string with the class name, so logs show the inherited request
		// state.
		return "GetPlayerLimitsInfoRequest [" + super.toString() + "]";
	}
}
