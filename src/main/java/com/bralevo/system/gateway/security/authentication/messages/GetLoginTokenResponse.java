/*
 * Response message carrying a LoginTokenInfo under the SystemGetLoginTokenResponse id; the
 * no-argument constructor passes only the id, the other also hands the info to
 * DataResponseMessage.
 */
package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.api.security.authentication.LoginTokenInfo;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class GetLoginTokenResponse extends DataResponseMessage<LoginTokenInfo> {

    private static final long serialVersionUID = 86878244441901387L;

    /**
     * Shared by both constructors, so every instance reports the same message id.
     */
    public static final int ID = MessagesEnum.SystemGetLoginTokenResponse.getId();

    public GetLoginTokenResponse() {
        super(ID);
    }

    public GetLoginTokenResponse(LoginTokenInfo aLoginTokenInfo) {
        super(ID, aLoginTokenInfo);
    }
}
