/*
 * The error answer to a set player tags request, carrying the UMS error as its data under the ID
 * taken from the shared message enum.
 */
package com.bralevo.core.client.ums.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * Error answer to a set player tags request.
 */
public class SetPlayerTagsErrorResponse extends DataResponseMessage<OGPBaseUmsError> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSSetPlayerTagsErrorResponse.getId();

    /**
     * Same ID as the other constructor, with the data left null.
     */
    public SetPlayerTagsErrorResponse() {
        super(ID, null);
    }

    public SetPlayerTagsErrorResponse(OGPBaseUmsError error) {
        super(ID, error);
    }
}
