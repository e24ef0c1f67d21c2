/*
 * Carries a ResetAuthenticationPinInfo as the data of a DataResponseMessage tagged with the
 * gateway's PIN-reset answer id; building it empty sets the id alone, while passing the info sets
 * the id and the data in one call.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.response.ResetAuthenticationPinInfo;

/**
 * Answer of the UMS gateway to a reset of the authentication PIN.
 */
public class UMSGW_ResetAuthenticationPinResponse extends DataResponseMessage<ResetAuthenticationPinInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSResetAuthenticationPinResponse.getId();

    public UMSGW_ResetAuthenticationPinResponse() {
        super(ID);
    }

    public UMSGW_ResetAuthenticationPinResponse(final ResetAuthenticationPinInfo data) {
        super(ID, data);
    }
}
