/*
 * Holds a list of ActionDataWrapper entries plus the inherited correlation data. It has only the
 * implicit no-argument constructor, so actions stays null until it is set.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.ums.common.types.authentication.notification.pojo.ActionDataWrapper;

import java.util.List;

public class ForgotPasswordInfo extends AbstractCorrelationIdInfo implements IInfo {
    /**
     * The setter stores the caller's list reference, so the list is shared rather than copied, and
     * toString prints it through the list's own toString.
     */
    public List<ActionDataWrapper> actions;

    public List<ActionDataWrapper> getActions() {
        return this.actions;
    }

    public void setActions(List<ActionDataWrapper> actions) {
        this.actions = actions;
    }

    @Override // com.bralevo.system.common.types.api.AbstractCorrelationIdInfo
    public String toString() {
        return "ForgotPasswordInfo [actions=" + this.actions + ", [" + super.toString() + "]]";
    }
}
