/*
 * Carries the UMSGetUrlsInfo result of a URL lookup under the UMSGetURLSResponse id. One
 * constructor sets only the id, and the other also passes the payload on.
 */
package com.bralevo.ums.gateway.clientconfig.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.clientconfig.UMSGetUrlsInfo;

public class GetURLsResponse extends DataResponseMessage<UMSGetUrlsInfo> {

    private static final long serialVersionUID = -660939021690572680L;

    public static final Integer ID = MessagesEnum.UMSGetURLSResponse.getId();;

    public GetURLsResponse() {
        super(ID);
    }
    
    public GetURLsResponse(UMSGetUrlsInfo data) {
        super(ID, data);
    }

}
