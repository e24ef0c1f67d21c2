/*
 * Response that carries a StartWindowSessionInfo as its data, tagged with the start-window-session
 * response id from MessagesEnum; the no-argument constructor passes only the id.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.StartWindowSessionInfo;

public class StartWindowSessionResponse extends DataResponseMessage<StartWindowSessionInfo> {

    private static final long serialVersionUID = -1204665620166014114L;
    
    public static final Integer ID = MessagesEnum.UMSStartWindowSessionResponse.getId();

    public StartWindowSessionResponse() {
        super(ID);
    }

    public StartWindowSessionResponse(StartWindowSessionInfo info) {
        super(ID, info);
    }
}
