/*
 * Pairs one SingleBetLimitConfigurationItemData with a list of PlayerRgLimit entries in a response
 * value. The two fields are public, start as null and are set separately. Nothing here checks that
 * the limits agree with the configuration.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

import java.util.List;

public class GetPlayerSingleBetLimitsInfo extends AbstractCorrelationIdInfo implements IInfo{

    public SingleBetLimitConfigurationItemData configuration;
    public List<PlayerRgLimit> limits;

    public SingleBetLimitConfigurationItemData getConfiguration() {
        return configuration;
    }
    public List<PlayerRgLimit> getLimits() {
        return limits;
    }

    public void setConfiguration(SingleBetLimitConfigurationItemData configuration) {
        this.configuration = configuration;
    }

    public void setLimits(List<PlayerRgLimit> limits) {
        this.limits = limits;
    }

    public String toString() {
        // The text prints limits before configuration, the reverse of field order, then the
        // superclass text.
        return new StringBuilder()
                .append("GetPlayerBetLimitsGalaxyInfo [")
                .append("limits=").append(limits)
                .append(", configuration=").append(configuration)
                .append(", [").append(super.toString()).append("]")
                .append("]").toString();
    }
}
