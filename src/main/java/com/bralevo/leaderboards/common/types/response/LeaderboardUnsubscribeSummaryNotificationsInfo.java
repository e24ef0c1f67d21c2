/*
 * Confirmation payload with no fields of its own; any state it carries is inherited from
 * AbstractCorrelationIdInfo.
 */
package com.bralevo.leaderboards.common.types.response;

import com.bralevo.core.common.types.api.ISynchronousCorrelationIdData;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class LeaderboardUnsubscribeSummaryNotificationsInfo extends AbstractCorrelationIdInfo implements ISynchronousCorrelationIdData {

    /*
     * Serial version uid
     */
    public static final long serialVersionUID = 1L;

    /**
     * Constructor.
     *
     */
    public LeaderboardUnsubscribeSummaryNotificationsInfo() {
        super();
    }

}
