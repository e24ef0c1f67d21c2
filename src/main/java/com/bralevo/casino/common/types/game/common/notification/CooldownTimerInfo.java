package com.bralevo.casino.common.types.game.common.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * Data of the cooldown timer notification: the player's lost money and, in seconds, the time
 * played, the playing time limit and the cool-down period (read by the Czech net-loss panel).
 */
public class CooldownTimerInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public long lostMoney;
    public long currentlyPlayedTime;
    public long playingTimeLimit;
    public long coolDownPeriod;

    public CooldownTimerInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "CooldownTimerInfo [" + super.toString() + "]";
    }
}
