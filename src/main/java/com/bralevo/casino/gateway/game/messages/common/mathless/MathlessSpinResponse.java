/*
 * Wraps a MathlessSpinInfo payload in a DataResponseMessage under the mathless spin response ID.
 * The no-argument constructor passes null as the payload.
 */
package com.bralevo.casino.gateway.game.messages.common.mathless;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.mathless.response.MathlessSpinInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class MathlessSpinResponse extends DataResponseMessage<MathlessSpinInfo> {
    public static final int ID = MessagesEnumCasino.CasinoMathlessSpinResponse.getId();

    public MathlessSpinResponse() {
        super(ID, null);
    }

    public MathlessSpinResponse(MathlessSpinInfo data) {
        super(ID, data);
    }
}
