/*
 * Carries the CheckDomainInWhiteListInfo payload of a whitelist check under the
 * UMSCheckDomainInWhiteListResponse id. One constructor passes only the id to the superclass, and
 * the other also hands it the payload.
 */
package com.bralevo.ums.gateway.clientconfig.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.clientconfig.CheckDomainInWhiteListInfo;

public class CheckDomainInWhiteListResponse extends DataResponseMessage<CheckDomainInWhiteListInfo> {

    private static final long serialVersionUID = -8442425208806635460L;

    public static final Integer ID = MessagesEnum.UMSCheckDomainInWhiteListResponse.getId();


    public CheckDomainInWhiteListResponse() {
        super(ID);
    }

    public CheckDomainInWhiteListResponse(CheckDomainInWhiteListInfo data) {
        super(ID, data);
    }

}
