/*
 * Pairs a statistic type string with a money amount as one serializable IData item; the type is
 * free text, so nothing here checks it against a fixed set of values.
 */
package com.bralevo.ums.common.types.wallet.response;

import com.bralevo.core.common.types.api.IData;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

/**
 * One lifetime statistic of the player: its type ("totalbets", "totalwins"...) and its amount.
 */
public class LifetimeStatisticData implements IData {

    private static final long serialVersionUID = 1L;

    /**
     * Both fields are public and also exposed through accessors; each stays null until set, as the
     * empty constructor leaves them untouched.
     */
    public String statisticsType;
    public OGPMoneyInfo monetaryValue;

    public LifetimeStatisticData() {
    }

    public String getStatisticsType() {
        return statisticsType;
    }

    public void setStatisticsType(String statisticsType) {
        this.statisticsType = statisticsType;
    }

    public OGPMoneyInfo getMonetaryValue() {
        return monetaryValue;
    }

    public void setMonetaryValue(OGPMoneyInfo monetaryValue) {
        this.monetaryValue = monetaryValue;
    }

    @Override
    public String toString() {
        return "LifetimeStatisticData [statisticsType=" + statisticsType + ", monetaryValue=" + monetaryValue + "]";
    }
}
