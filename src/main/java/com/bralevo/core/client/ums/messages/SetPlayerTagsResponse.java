package com.bralevo.core.client.ums.messages;

import com.bralevo.core.client.ums.info.GetPlayerTagsInfo;
import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * Answer to a set player tags request: the player's tags after the change.
 */
public class SetPlayerTagsResponse extends DataResponseMessage<GetPlayerTagsInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSSetPlayerTagsResponse.getId();

    public SetPlayerTagsResponse() {
        super(ID, null);
    }

    public SetPlayerTagsResponse(GetPlayerTagsInfo info) {
        super(ID, info);
    }
}
