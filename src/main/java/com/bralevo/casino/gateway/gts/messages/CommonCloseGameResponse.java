/*
 * Response tagged with the GTS close-game response ID for a CommonEEGCloseGameResponse payload.
 * Its single constructor leaves that payload null.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.pojo.response.CommonEEGCloseGameResponse;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CommonCloseGameResponse extends
		DataResponseMessage<CommonEEGCloseGameResponse> {

	public static final long	serialVersionUID	= 3142908579285909465L;

	public static final int ID = MessagesEnumCasino.CasinoGtsCommonCloseGameResponse.getId();

	public CommonCloseGameResponse() {
		super(ID, null);
	}
}
