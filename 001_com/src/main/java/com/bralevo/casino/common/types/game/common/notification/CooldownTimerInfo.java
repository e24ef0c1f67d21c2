package com.bralevo.casino.common.types.game.common.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * The cooldown timer notification's data (Czech regulation): seconds played so far, the playing
 * time limit and the cooldown period that follows it, all in seconds.
 */
public class CooldownTimerInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public long currentlyPlayedTime;
    public long playingTimeLimit;
    public long coolDownPeriod;

    public CooldownTimerInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "CooldownTimerInfo [currentlyPlayedTime=" + currentlyPlayedTime + ", playingTimeLimit=" + playingTimeLimit
                + ", coolDownPeriod=" + coolDownPeriod + ", " + super.toString() + "]";
    }
}
