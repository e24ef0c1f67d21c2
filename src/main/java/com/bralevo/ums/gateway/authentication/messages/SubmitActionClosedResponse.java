/*
 * Response message that wraps a SubmitActionClosedInfo payload in DataResponseMessage, tagged with
 * the UMSSubmitActionClosedResponse id so the receiving side can tell it apart.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.SubmitActionClosedInfo;

public class SubmitActionClosedResponse extends DataResponseMessage<SubmitActionClosedInfo> {

    private static final long serialVersionUID = 5127755131787791616L;

    /**
     * Read from MessagesEnum once when the class initialises; both constructors hand it to the
     * superclass.
     */
    public static final Integer ID = MessagesEnum.UMSSubmitActionClosedResponse.getId();

    public SubmitActionClosedResponse() {
        super(ID);
    }

    public SubmitActionClosedResponse(final SubmitActionClosedInfo value) {
        super(ID, value);
    }
}
