/*
 * Wraps a MathlessBonusStepInfo payload in a DataResponseMessage under the bonus-step message ID.
 * Both constructors pass the same ID and differ only in whether a payload is supplied, the
 * no-argument form passing null.
 */
package com.bralevo.casino.gateway.game.messages.common.mathless;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.mathless.response.MathlessBonusStepInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class MathlessBonusStepResponse extends DataResponseMessage<MathlessBonusStepInfo> {
    public static final int ID = MessagesEnumCasino.CasinoMathlessBonusStepResponse.getId();

    public MathlessBonusStepResponse() {
        super(ID, null);
    }

    public MathlessBonusStepResponse(MathlessBonusStepInfo data) {
        super(ID, data);
    }
}
