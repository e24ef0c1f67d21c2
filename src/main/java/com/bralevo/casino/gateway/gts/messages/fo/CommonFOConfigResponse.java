/*
 * Wraps configuration data in a response message whose ID comes from the casino enum. The empty
 * constructor leaves the payload null, and the other passes the given configuration to the
 * superclass.
 */
package com.bralevo.casino.gateway.gts.messages.fo;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.pojo.response.fo.CommonPojoFOConfigResponse;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CommonFOConfigResponse extends DataResponseMessage<CommonPojoFOConfigResponse> {

	public static final long serialVersionUID = -6518374058856515080L;

	public static final int ID = MessagesEnumCasino.CasinoGtsConfigCommonFOResponse.getId();
	
	public CommonFOConfigResponse() {
		super(ID, null);
	}
	
	public CommonFOConfigResponse(CommonPojoFOConfigResponse configuration) {
		super(ID, configuration);
	}
}
