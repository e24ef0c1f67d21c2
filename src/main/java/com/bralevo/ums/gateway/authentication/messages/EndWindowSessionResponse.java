/*
 * Success reply for ending a window session, carrying EndWindowSessionInfo under the
 * UMSEndWindowSessionResponse id; the info can be passed at construction or set later.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.EndWindowSessionInfo;

public class EndWindowSessionResponse extends DataResponseMessage<EndWindowSessionInfo> {

    private static final long serialVersionUID = -5446611687037583512L;

    public static final Integer ID = MessagesEnum.UMSEndWindowSessionResponse.getId();

    public EndWindowSessionResponse() {
        super(ID);
    }

    public EndWindowSessionResponse(EndWindowSessionInfo data) {
        super(ID, data);
    }

}
