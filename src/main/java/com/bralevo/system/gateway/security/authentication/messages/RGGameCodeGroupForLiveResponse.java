/*
 * Response message carrying an RGCodeGroupForLiveInfo under the SytemRGCodesGroupsForLiveResponse
 * id; it can be built with only the id or with the info handed straight to DataResponseMessage.
 */
package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.api.security.authentication.RGCodeGroupForLiveInfo;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class RGGameCodeGroupForLiveResponse extends DataResponseMessage<RGCodeGroupForLiveInfo> {

    private static final long serialVersionUID = -3808481468274708961L;

    /**
     * Both constructors pass this same id.
     */
    public static final int ID = MessagesEnum.SytemRGCodesGroupsForLiveResponse.getId();

    public RGGameCodeGroupForLiveResponse() {
        super(ID);
    }

    public RGGameCodeGroupForLiveResponse(RGCodeGroupForLiveInfo aInfo) {
        super(ID, aInfo);
    }
}
