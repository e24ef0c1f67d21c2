package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IGetActivatedGameFeatures;

/**
 * 
 * Thrown by the client when the client would like to retrieve a list of activated game features for the current player.
 */
public class GetActivatedGameFeaturesRequest extends AbstractGameRequest implements IGetActivatedGameFeatures {
    public static final long serialVersionUID = -1174475573586251474L;

    public static final int ID  = MessagesEnumCasino.CasinoGetActivatedGameFeaturesRequest.getId();

    public GetActivatedGameFeaturesRequest() {
        super(ID);
    }

    /**
     * Returns fixed text. Unlike the sibling requests it leaves out super.toString(), so inherited
     * AbstractGameRequest fields never appear in this output.
     */
    @Override
    @GwtIncompatible
    public String toString() {
        return "GetActivatedGameFeaturesRequest{}";
    }
}
