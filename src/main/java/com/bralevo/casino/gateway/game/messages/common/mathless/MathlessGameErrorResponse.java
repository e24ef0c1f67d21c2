/*
 * Sends a game error back as a DataResponseMessage whose payload is a CorrelationGameError, always
 * under the mathless game-error message ID. The no-argument constructor carries no error object,
 * only the ID.
 */
package com.bralevo.casino.gateway.game.messages.common.mathless;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.mathless.error.CorrelationGameError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class MathlessGameErrorResponse extends DataResponseMessage<CorrelationGameError> {
    public static final int ID = MessagesEnumCasino.CasinoMathlessGameErrorResponse.getId();

    public MathlessGameErrorResponse() {
        super(ID, null);
    }

    public MathlessGameErrorResponse(CorrelationGameError error) {
        super(ID, error);
    }
}
