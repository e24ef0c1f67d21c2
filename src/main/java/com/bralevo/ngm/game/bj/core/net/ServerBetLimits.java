/*
 * Builds the blackjack bet limit list from a server limits response, putting the primary set and
 * any alternatives into one list ordered from highest to lowest.
 */
package com.bralevo.ngm.game.bj.core.net;

import com.bralevo.casino.common.types.game.response.GameLimitsInfo;
import com.bralevo.ngm.game.common.table.net.AbstractServerBetLimits;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ServerBetLimits extends AbstractServerBetLimits<GameLimitsInfo> {

    public ServerBetLimits(GameLimitsInfo serverLimitsInfo) {
        super(serverLimitsInfo);
    }

    @Override
    protected void initLimits(GameLimitsInfo serverLimitsInfo) {
        limits = new ArrayList<>();
        limits.add(serverLimitsInfo);
        if (serverLimitsInfo.getAltLimits() != null && serverLimitsInfo.getAltLimits().size() > 0) {
            limits.addAll(serverLimitsInfo.getAltLimits());
            // Descending by minimum bet, ties by descending maximum bet: (10,100), (5,50),
            // (10,200) sort to (10,200), (10,100), (5,50).
            Collections.sort(limits, new Comparator<GameLimitsInfo>() {
                @Override
                public int compare(GameLimitsInfo o1, GameLimitsInfo o2) {
                    return o1.getMinBet().longValue() == o2.getMinBet().longValue()
                            ? o2.getMaxBet().compareTo(o1.getMaxBet())
                            : o2.getMinBet().compareTo(o1.getMinBet());
                }
            });
        } else {
            // The current index is set here only when the primary set is the sole entry.
            setCurrentLimitsIndex(0);
        }
    }

}
