/*
 * Response tagged with the GTS load-odds response ID that carries a CommonEEGLoadOddsResponse, or
 * null from the no-argument constructor.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.pojo.response.CommonEEGLoadOddsResponse;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CommonLoadOddsResponse extends
		DataResponseMessage<CommonEEGLoadOddsResponse> {

	public static final long	serialVersionUID	= -8487079310513959818L;

	public static final int ID = MessagesEnumCasino.CasinoGtsCommonLoadOddsResponse.getId();

	public CommonLoadOddsResponse() {
		super(ID, null);
	}

	public CommonLoadOddsResponse(CommonEEGLoadOddsResponse loadOddsResponse) {
		super(ID, loadOddsResponse);
	}
}
