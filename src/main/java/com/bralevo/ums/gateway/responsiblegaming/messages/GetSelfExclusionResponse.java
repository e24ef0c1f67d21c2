/*
 * Holds GetSelfExclusionInfo as the data of a response tagged with the UMSGetSelfExclusionResponse
 * identifier.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetSelfExclusionInfo;

public class GetSelfExclusionResponse extends DataResponseMessage<GetSelfExclusionInfo> {

	private static final long	serialVersionUID	= 5623162901258751630L;
	public static final Integer	ID					= MessagesEnum.UMSGetSelfExclusionResponse.getId();

	public GetSelfExclusionResponse() {
		super(ID);
	}

	/**
	 * Builds the response with its payload already attached, while the default constructor leaves
	 * the data empty.
	 */
	public GetSelfExclusionResponse(GetSelfExclusionInfo data) {
		super(ID, data);
	}

}
