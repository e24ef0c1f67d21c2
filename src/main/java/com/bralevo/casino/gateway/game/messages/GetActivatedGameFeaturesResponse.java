/*
 * Response message carrying GetActivatedGameFeaturesInfo under the
 * CasinoGetActivatedGameFeaturesResponse id, next to GetActivatedGameFeaturesErrorResponse, which
 * uses a different id and payload type; the no-argument constructor passes null and the other
 * attaches the info.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.GetActivatedGameFeaturesInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class GetActivatedGameFeaturesResponse extends DataResponseMessage<GetActivatedGameFeaturesInfo> {
    public static final long serialVersionUID = -6382435703003848632L;

    public static final int ID  = MessagesEnumCasino.CasinoGetActivatedGameFeaturesResponse.getId();

    public GetActivatedGameFeaturesResponse() {
        // No info is given here, so null is passed as the payload.
        super(ID, null);
    }

    public GetActivatedGameFeaturesResponse(GetActivatedGameFeaturesInfo getActivatedGameFeaturesInfo) {
        super(ID, getActivatedGameFeaturesInfo);
    }
}
