/*
 * Wraps a MathlessEmptyInfo payload in a DataResponseMessage under the empty-response message ID.
 * The no-argument constructor passes null as the payload.
 */
package com.bralevo.casino.gateway.game.messages.common.mathless;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.mathless.response.MathlessEmptyInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class MathlessEmptyResponse extends DataResponseMessage<MathlessEmptyInfo> {
    public static final int ID = MessagesEnumCasino.CasinoMathlessEmptyResponse.getId();

    public MathlessEmptyResponse() {
        super(ID, null);
    }

    public MathlessEmptyResponse(MathlessEmptyInfo data) {
        super(ID, data);
    }
}
