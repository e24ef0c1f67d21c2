/*
 * Response message holding one BalanceInfo under the SystemUserBalanceNotification id. No
 * constructor takes it, so callers fill it through the field or the setter after building.
 */
package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.system.common.types.api.security.authentication.BalanceInfo;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * The player's balance as the system tells it after a change.
 */
public class UserBalanceNotification extends ResponseMessage {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.SystemUserBalanceNotification.getId();

    public BalanceInfo balanceInfo;

    /**
     * balanceInfo starts null, so a reader has to check it before use.
     */
    public UserBalanceNotification() {
        super(ID);
    }

    public BalanceInfo getBalanceInfo() {
        return balanceInfo;
    }

    public void setBalanceInfo(BalanceInfo balanceInfo) {
        this.balanceInfo = balanceInfo;
    }

    @Override
    public String toString() {
        return "UserBalanceNotification [balanceInfo=" + balanceInfo + ", " + super.toString() + "]";
    }
}
