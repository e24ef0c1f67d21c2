/*
 * Response message that wraps a GetActivatedGameFeaturesError with the
 * CasinoGetActivatedGameFeaturesErrorResponse id; it adds no behavior beyond handing the id and
 * the error, or null, to DataResponseMessage.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.GetActivatedGameFeaturesError;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * 
 * Thrown when there is an error occurred during the call of getActivatedGameFeatures.
 */
public class GetActivatedGameFeaturesErrorResponse extends DataResponseMessage<GetActivatedGameFeaturesError> {
    public static final long serialVersionUID = -8087215739284157430L;

    /**
     * Fixed per class, so every instance carries the same id whether or not it has an error
     * object.
     */
    public static final int ID  = MessagesEnumCasino.CasinoGetActivatedGameFeaturesErrorResponse.getId();

    public GetActivatedGameFeaturesErrorResponse() {
        super(ID, null);
    }

    public GetActivatedGameFeaturesErrorResponse(GetActivatedGameFeaturesError error) {
        super(ID, error);
    }

}
