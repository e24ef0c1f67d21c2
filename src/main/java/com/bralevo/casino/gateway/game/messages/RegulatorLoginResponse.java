/*
 * Response message carrying RegulatorLoginInfo under the regulator login response id from
 * MessagesEnumCasino, built either with a payload or with a null one.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.RegulatorLoginInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class RegulatorLoginResponse extends DataResponseMessage<RegulatorLoginInfo> {

	public static final long serialVersionUID = 1301892850936127325L;
	public static final int ID = MessagesEnumCasino.CasinoRegulatorLoginResponse.getId();
	
	public RegulatorLoginResponse(RegulatorLoginInfo data) {
        super(ID, data);
    }
    
    /**
     * Payload left null.
     */
    public RegulatorLoginResponse() {
        super(ID, null);
    }
}
