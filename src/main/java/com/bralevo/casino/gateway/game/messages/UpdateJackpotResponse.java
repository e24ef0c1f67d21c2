/*
 * Response message that wraps an UpdateJackpotInfo payload, built either empty with a null payload
 * or with the given jackpot info, under the jackpot update ID from MessagesEnumCasino.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.UpdateJackpotInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class UpdateJackpotResponse extends DataResponseMessage<UpdateJackpotInfo> {
    public static final long serialVersionUID = 8002755065033376543L;
    public static final int ID = MessagesEnumCasino.CasinoUpdateJackpotResponse.getId();

    public UpdateJackpotResponse() {
        super(ID, null);
    }

    public UpdateJackpotResponse(UpdateJackpotInfo data) {
        super(ID, data);
    }
}
