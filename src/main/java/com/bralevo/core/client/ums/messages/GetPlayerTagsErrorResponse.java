/*
 * The error answer to a get player tags request, carrying the UMS error as its data under the ID
 * taken from the shared message enum.
 */
package com.bralevo.core.client.ums.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * Error answer to a get player tags request.
 */
public class GetPlayerTagsErrorResponse extends DataResponseMessage<OGPBaseUmsError> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSGetPlayerTagsErrorResponse.getId();

    /**
     * Same ID as the other constructor, with the data left null.
     */
    public GetPlayerTagsErrorResponse() {
        super(ID, null);
    }

    public GetPlayerTagsErrorResponse(OGPBaseUmsError error) {
        super(ID, error);
    }
}
