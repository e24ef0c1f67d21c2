/*
 * Reports two settings, an enabled flag and a time period, as a response value. Both use boxed
 * types, so each may be null when unset. toString reads them through the getters.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class GetPlayerRealityCheckSettingsInfo extends AbstractCorrelationIdInfo implements IInfo  {

    public static final long serialVersionUID = 1L;

    /**
     * Boolean rather than boolean, so null (not set) stays distinct from false.
     */
    public Boolean isEnabled;
    /**
     * Long rather than long, so a missing period is null instead of 0. This class fixes no unit
     * for it.
     */
    public Long timePeriod;

    public Boolean getIsEnabled() {
        return isEnabled;
    }

    public Long getTimePeriod() {
        return timePeriod;
    }

    public void setIsEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setTimePeriod(Long timePeriod) {
        this.timePeriod = timePeriod;
    }

    @Override
    public String toString() {
        // Values come through getIsEnabled and getTimePeriod, so a subclass overriding those
        // getters changes this text too.
        return new StringBuilder()
                .append("GetPlayerRealityCheckSettingsInfo [")
                .append("isEnabled=").append(getIsEnabled())
                .append(", timePeriod=").append(getTimePeriod())
                .append(", [").append(super.toString()).append("]")
                .append("]").toString();
    }
}
