/*
 * Response message wrapping GetGameCategoriesInfo with the GetGameCategoriesResponse id; its
 * constructors pass that id and either the info or null to DataResponseMessage.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.GetGameCategoriesInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class GetGameCategoriesResponse extends DataResponseMessage<GetGameCategoriesInfo> {
    public static final long serialVersionUID = -4496191746111694738L;

    /**
     * Unlike most ids in this package, it comes from an enum constant without the Casino prefix.
     */
    public static final int ID = MessagesEnumCasino.GetGameCategoriesResponse.getId();

    public GetGameCategoriesResponse() {
        super(ID, null);
    }

    public GetGameCategoriesResponse(GetGameCategoriesInfo gameCategoriesInfo) {
        super(ID, gameCategoriesInfo);
    }
}
