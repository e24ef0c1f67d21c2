/*
 * Wraps a CheckDomainInWhiteListError payload in a response message tagged with the id of its own
 * MessagesEnum entry. One constructor passes only that id to the superclass, and the other passes
 * the id and the payload together.
 */
package com.bralevo.ums.gateway.clientconfig.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.clientconfig.CheckDomainInWhiteListError;

public class CheckDomainInWhiteListErrorResponse extends DataResponseMessage<CheckDomainInWhiteListError> {

    private static final long serialVersionUID = 7564747510283170511L;

    public static final int ID = MessagesEnum.UMSCheckDomainInWhiteListErrorResponse.getId();


    public CheckDomainInWhiteListErrorResponse() {
        super(ID);
    }

    public CheckDomainInWhiteListErrorResponse(CheckDomainInWhiteListError data) {
        super(ID, data);
    }

}
