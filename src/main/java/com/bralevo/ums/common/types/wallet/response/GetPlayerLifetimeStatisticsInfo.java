/*
 * An answer that adds a list of LifetimeStatisticData to the correlation id data inherited from
 * AbstractCorrelationIdInfo. The constructor sets nothing, so the list stays null until
 * setStatisticsList runs.
 */
package com.bralevo.ums.common.types.wallet.response;

import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

import java.util.List;

/**
 * The player's lifetime statistics of one product.
 */
public class GetPlayerLifetimeStatisticsInfo extends AbstractCorrelationIdInfo {

    private static final long serialVersionUID = 1L;

    public List<LifetimeStatisticData> statisticsList;

    public GetPlayerLifetimeStatisticsInfo() {
    }

    public List<LifetimeStatisticData> getStatisticsList() {
        return statisticsList;
    }

    public void setStatisticsList(List<LifetimeStatisticData> statisticsList) {
        this.statisticsList = statisticsList;
    }

    @Override
    public String toString() {
        // The own field comes first, and the superclass text follows after a comma with no extra
        // brackets. TermsAndCondsNotificationInfo instead nests its parent's text inside ", [".
        return "GetPlayerLifetimeStatisticsInfo [statisticsList=" + statisticsList + ", " + super.toString() + "]";
    }
}
