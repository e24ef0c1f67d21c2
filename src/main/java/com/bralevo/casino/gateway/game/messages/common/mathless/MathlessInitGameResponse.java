/*
 * Wraps a MathlessInitGameInfo payload in a DataResponseMessage under the init-game response ID.
 * Both constructors use that ID, and the no-argument one passes null as the payload.
 */
package com.bralevo.casino.gateway.game.messages.common.mathless;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.mathless.response.MathlessInitGameInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class MathlessInitGameResponse extends DataResponseMessage<MathlessInitGameInfo> {
    public static final int ID = MessagesEnumCasino.CasinoMathlessInitGameResponse.getId();

    public MathlessInitGameResponse() {
        super(ID, null);
    }

    public MathlessInitGameResponse(MathlessInitGameInfo data) {
        super(ID, data);
    }
}
