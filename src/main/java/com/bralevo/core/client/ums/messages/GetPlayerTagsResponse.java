/*
 * The successful answer to a get player tags request, carrying the tags info as its data under its
 * ID from the shared message enum.
 */
package com.bralevo.core.client.ums.messages;

import com.bralevo.core.client.ums.info.GetPlayerTagsInfo;
import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * Answer to a get player tags request: the player's tags.
 */
public class GetPlayerTagsResponse extends DataResponseMessage<GetPlayerTagsInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSGetPlayerTagsResponse.getId();

    /**
     * Same ID as the other constructor, with the data left null.
     */
    public GetPlayerTagsResponse() {
        super(ID, null);
    }

    public GetPlayerTagsResponse(GetPlayerTagsInfo info) {
        super(ID, info);
    }
}
