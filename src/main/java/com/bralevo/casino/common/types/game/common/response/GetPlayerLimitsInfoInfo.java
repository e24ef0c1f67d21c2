/*
 * Holds a session duration as a number and its period as a separate string, so the number alone
 * does not fix a unit.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

public class GetPlayerLimitsInfoInfo implements IInfo {


    /**
     * A boxed Integer, so null means no value was set; nothing ties it to sessiondurationperiod.
     */
    public Integer sessionduration;
    public String sessiondurationperiod;

    public Integer getSessionduration() {
        return sessionduration;
    }

    public String getSessiondurationperiod() {
        return sessiondurationperiod;
    }

    public void setSessionduration(Integer sessionduration) {
        this.sessionduration = sessionduration;
    }

    public void setSessiondurationperiod(String sessiondurationperiod) {
        this.sessiondurationperiod = sessiondurationperiod;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Only the period is quoted, e.g. sessionduration=60, sessiondurationperiod='p'.
        return "GetPlayerLimitsInfoInfo{" +
                "sessionduration=" + sessionduration +
                ", sessiondurationperiod='" + sessiondurationperiod + '\'' +
                '}';
    }
}
