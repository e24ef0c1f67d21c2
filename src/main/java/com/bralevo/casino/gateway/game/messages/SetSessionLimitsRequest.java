/*
 * Game request that carries up to four session-limit settings: a duration limit, a loss limit, a
 * self-exclusion duration and a notice interval. All four use boxed types, so each can be left
 * null. The fields are public and are also reachable through getters and setters. Only the
 * duration and loss getters are marked @Override; the other two getters are extra. toString lists
 * only these four values, not the base request's, and prints null for any that are unset.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.ISetSessionLimitsRequest;

public class SetSessionLimitsRequest extends AbstractGameRequest implements ISetSessionLimitsRequest {
    public static final long serialVersionUID = -1032707244665758575L;
    public static final int ID = MessagesEnumCasino.CasinoSetSessionLimitsRequest.getId();
    
    /**
     * Integer rather than int, so an unset limit stays null instead of defaulting to 0.
     */
    public Integer durationLimit;
    public Long lossLimit;
    public Long selfExclusionLimitDurationInMinutes;
    public Long noticeIntervalInMinutes;

    public SetSessionLimitsRequest() {
        super(ID);
    }

    @Override
    public Integer getDurationLimit() {
        return durationLimit;
    }

    @Override
    public Long getLossLimit() {
        return lossLimit;
    }

    public Long getNoticeIntervalInMinutes() {
        return noticeIntervalInMinutes;
    }

    public Long getSelfExclusionLimitDurationInMinutes() {
        return selfExclusionLimitDurationInMinutes;
    }
    
    public void setDurationLimit(Integer durationLimit) {
        this.durationLimit = durationLimit;
    }

    public void setLossLimit(Long lossLimit) {
        this.lossLimit = lossLimit;
    }

    public void setNoticeIntervalInMinutes(Long noticeIntervalInMinutes) {
        this.noticeIntervalInMinutes = noticeIntervalInMinutes;
    }

    public void setSelfExclusionLimitDurationInMinutes(Long selfExclusionLimitDurationInMinutes) {
        this.selfExclusionLimitDurationInMinutes = selfExclusionLimitDurationInMinutes;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "SetSessionLimitsRequest [durationLimit=" + durationLimit + ", lossLimit=" + lossLimit
                + ", selfExclusionLimitDurationInMinutes=" + selfExclusionLimitDurationInMinutes
                + ", noticeIntervalInMinutes=" + noticeIntervalInMinutes + "]";
    }
}
