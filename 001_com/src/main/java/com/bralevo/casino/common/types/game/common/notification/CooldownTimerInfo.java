package com.bralevo.casino.common.types.game.common.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * Answer to the cooldown timer notification (the client reads no field of it).
 */
public class CooldownTimerInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public CooldownTimerInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "CooldownTimerInfo [" + super.toString() + "]";
    }
}
