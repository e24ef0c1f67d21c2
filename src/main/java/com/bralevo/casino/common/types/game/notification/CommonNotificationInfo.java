/*
 * Carries one chunk-protocol notification as a numeric command id and its params kept as strings,
 * so each receiver must convert the params it needs.
 */
package com.bralevo.casino.common.types.game.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

import java.util.List;

/**
 * A common game notification in the chunk protocol: its command id and the params that follow it.
 */
public class CommonNotificationInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    /**
     * A boxed Long, so an absent command id stays null rather than 0; unboxing it without a null
     * check would throw.
     */
    public Long commandId;
    /**
     * Kept in the order they follow the command id; null until set.
     */
    public List<String> params;

    public CommonNotificationInfo() {
    }

    public Long getCommandId() {
        return commandId;
    }

    public void setCommandId(Long commandId) {
        this.commandId = commandId;
    }

    public List<String> getParams() {
        return params;
    }

    public void setParams(List<String> params) {
        this.params = params;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "CommonNotificationInfo [commandId=" + commandId + ", params=" + params + ", " + super.toString() + "]";
    }
}
