/*
 * Holds a list of ActionDataWrapper entries plus the inherited correlation data. Only the implicit
 * no-argument constructor exists, so actions is null until the setter runs or the field is
 * assigned.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.ums.common.types.authentication.notification.pojo.ActionDataWrapper;

import java.util.List;

public class ForgotUsernameInfo extends AbstractCorrelationIdInfo implements IInfo {
    /**
     * The list is kept by reference: the setter does not copy it, and the getter returns the same
     * object, so changes made by either side are seen by both.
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
        return "ForgotUsernameInfo [actions=" + this.actions + ", [" + super.toString() + "]]";
    }
}
