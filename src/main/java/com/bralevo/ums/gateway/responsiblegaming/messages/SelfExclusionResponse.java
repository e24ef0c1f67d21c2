/*
 * Carries SelfExclusionInfo as the data of a response under the UMSSelfExclusionResponse
 * identifier.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.SelfExclusionInfo;

public class SelfExclusionResponse extends DataResponseMessage<SelfExclusionInfo>{

	private static final long	serialVersionUID	= -140478435665849244L;
	public static final Integer	ID	= MessagesEnum.UMSSelfExclusionResponse.getId();


	public SelfExclusionResponse() {
		super(ID);
	}
	
	/**
	 * Attaches the result payload at construction, while the default constructor leaves it unset.
	 */
	public SelfExclusionResponse(SelfExclusionInfo respose) {
		super(ID, respose);
	}

}
