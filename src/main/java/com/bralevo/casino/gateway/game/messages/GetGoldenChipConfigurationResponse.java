/*
 * Response message that carries GetGoldenChipConfigurationInfo with the
 * SystemGetGoldenChipConfigurationResponse id; it has no fields of its own, and its constructors
 * pass the id plus the info or null to DataResponseMessage.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.GetGoldenChipConfigurationInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Response with GoldenChip configuration data.
 */
public class GetGoldenChipConfigurationResponse extends DataResponseMessage<GetGoldenChipConfigurationInfo> {
    public static final long serialVersionUID = 122727853689367389L;

    /**
     * Comes from a System-prefixed enum constant, the same family as the matching request's id.
     */
    public static final int ID = MessagesEnumCasino.SystemGetGoldenChipConfigurationResponse.getId();

    public GetGoldenChipConfigurationResponse() {
        super(ID, null);
    }

    public GetGoldenChipConfigurationResponse(GetGoldenChipConfigurationInfo goldenChipConfigurationInfo) {
        super(ID, goldenChipConfigurationInfo);
    }

}
