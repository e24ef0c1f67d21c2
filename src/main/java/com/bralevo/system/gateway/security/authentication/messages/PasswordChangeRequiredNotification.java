/*
 * Response-style message that carries a PasswordChangeRequiredInfo under the
 * UMSPaswordChangeRequiredNotification id; with only a no-argument constructor, the info is
 * attached afterwards through setData.
 */
package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.api.security.authentication.PasswordChangeRequiredInfo;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class PasswordChangeRequiredNotification extends DataResponseMessage<PasswordChangeRequiredInfo> {

    private static final long serialVersionUID = 3866032008596436091L;

    /**
     * Taken from MessagesEnum at class initialization and passed to every instance through the
     * sole constructor.
     */
    public static final int ID = MessagesEnum.UMSPaswordChangeRequiredNotification.getId();

    public PasswordChangeRequiredNotification() {
        super(ID);
    }

    @Override
    public void setData(PasswordChangeRequiredInfo aData) {
        // Stores the given argument, so setData attaches the passed
        // PasswordChangeRequiredInfo.
        super.setData(aData);
    }

}
