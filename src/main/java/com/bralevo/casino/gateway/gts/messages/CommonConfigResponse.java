/*
 * Response tagged with the GTS config response ID that carries a CommonEEGConfigResponse, or null
 * when built with no argument.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.pojo.response.CommonEEGConfigResponse;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CommonConfigResponse extends
		DataResponseMessage<CommonEEGConfigResponse> {

	public static final long	serialVersionUID	= 2492116513123254295L;

	public static final int ID = MessagesEnumCasino.CasinoGtsCommonConfigResponse.getId();

	public CommonConfigResponse() {
		super(ID, null);
	}

	public CommonConfigResponse(CommonEEGConfigResponse configResponse) {
		super(ID, configResponse);
	}
}
