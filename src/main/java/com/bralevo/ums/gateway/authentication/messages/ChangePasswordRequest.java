/*
 * Builds a UMS request carrying the old and the new password, tagged with the change-password
 * message id so the base request class knows its type; the values are read through the
 * IChangePasswordRequest getters.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.common.types.api.SecurityUtils;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractUMSRequest;
import com.bralevo.ums.common.types.authentication.request.IChangePasswordRequest;

/**
 * Changes the password of the logged in player.
 */
public class ChangePasswordRequest extends AbstractUMSRequest implements IChangePasswordRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Message type id taken from the MessagesEnum entry and passed to the superclass by the
     * no-argument constructor.
     */
    public static final Integer ID = MessagesEnum.UMSChangePasswordRequest.getId();

    private String newPassword;

    private String oldPassword;

    public ChangePasswordRequest() {
        super(ID);
    }

    @Override
    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    @Override
    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    @Override
    public String toString() {
        // Both passwords are passed through SecurityUtils.getMaskedValue rather than printed
        // directly; the parent's text follows.
        return "ChangePasswordRequest [newPassword=" + SecurityUtils.getMaskedValue(newPassword) + ", oldPassword=" + SecurityUtils.getMaskedValue(oldPassword) + ", " + super.toString() + "]";
    }
}
