/*
 * Health check payload with an integer status and a text body, whose accessors Lombok generates;
 * LEADERBOARD_HealthCheckRequest.getResponse builds it empty.
 */
package com.bralevo.leaderboards.common.types.response;

import com.bralevo.core.common.types.api.ISynchronousCorrelationIdData;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import lombok.Getter;
import lombok.Setter;

public class LeaderboardHealthCheckInfo extends AbstractCorrelationIdInfo implements ISynchronousCorrelationIdData {

    public LeaderboardHealthCheckInfo() {
    }

    @Getter
    @Setter
    public String body;

    @Getter
    @Setter
    public Integer status;

    /**
     * Sets both fields in one step, while the no-argument constructor leaves status and body null.
     */
    public LeaderboardHealthCheckInfo(final Integer status, final String body) {
        this.status = status;
        this.body = body;
    }
}
