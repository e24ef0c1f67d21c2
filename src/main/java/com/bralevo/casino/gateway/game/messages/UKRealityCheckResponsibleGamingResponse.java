/*
 * Response message wrapping a UKRealityCheckResponsibleGamingInfo payload under the reality-check
 * response ID taken from MessagesEnumCasino.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.UKRealityCheckResponsibleGamingInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class UKRealityCheckResponsibleGamingResponse extends DataResponseMessage<UKRealityCheckResponsibleGamingInfo> {
    public static final long serialVersionUID = -1221393859748673549L;
    public static final int ID = MessagesEnumCasino.CasinoUKRealityCheckResponsibleGamingResponse.getId();

    public UKRealityCheckResponsibleGamingResponse() {
        // The no-argument form hands a null payload to DataResponseMessage, so nothing is
        // attached.
        super(ID, null);
    }

    public UKRealityCheckResponsibleGamingResponse(UKRealityCheckResponsibleGamingInfo data) {
        // Passes the given info, possibly null, straight to DataResponseMessage.
        super(ID, data);
    }
}
