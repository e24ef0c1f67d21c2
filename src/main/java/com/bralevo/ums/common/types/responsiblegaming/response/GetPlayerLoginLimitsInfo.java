/*
 * Holds a list of LoginLimitsEntityData entries as a response value and renders it, with the
 * superclass's fields, as text. The list is null until setLoginLimits runs or the public field is
 * assigned directly.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.LoginLimitsEntityData;

import java.util.List;

public class GetPlayerLoginLimitsInfo extends AbstractCorrelationIdInfo implements IInfo {

    public List<LoginLimitsEntityData> loginLimits;

    public List<LoginLimitsEntityData> getLoginLimits() {
        return loginLimits;
    }

    public void setLoginLimits(List<LoginLimitsEntityData> loginLimits) {
        this.loginLimits = loginLimits;
    }

    @Override
    public String toString() {
        // A null list prints as the word null. An empty one prints as whatever that List's own
        // toString gives.
        return new StringBuilder()
                .append("GetPlayerLoginLimitsInfo [")
                .append("loginLimits=").append(loginLimits)
                .append(", [").append(super.toString()).append("]")
                .append("]").toString();
    }
}
