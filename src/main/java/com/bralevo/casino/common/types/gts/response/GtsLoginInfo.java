/*
 * Holds what a login returns: a token, four bet limits as long values and a list of coin sizes,
 * each open as a public field and through an accessor pair. Nothing here checks the values, so
 * minBet is not kept below maxBet and the list may be null.
 */
package com.bralevo.casino.common.types.gts.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

public class GtsLoginInfo implements IInfo {

    public String token;
    public long minBet;
    public long maxBet;
    public long minPosBet;
    public long maxPosBet;
    public List<Integer> coinSizes;

    public List<Integer> getCoinSizes() {
        return coinSizes;
    }

    public long getMaxBet() {
        return maxBet;
    }

    public long getMaxPosBet() {
        return maxPosBet;
    }
    
    public long getMinBet() {
        return minBet;
    }
    
    public long getMinPosBet() {
        return minPosBet;
    }
    
    public String getToken() {
        return token;
    }

    public void setCoinSizes(List<Integer> coinSizes) {
        this.coinSizes = coinSizes;
    }
    
    public void setMaxBet(long maxBet) {
        this.maxBet = maxBet;
    }
    
    public void setMaxPosBet(long maxPosBet) {
        this.maxPosBet = maxPosBet;
    }
    
    public void setMinBet(long minBet) {
        this.minBet = minBet;
    }
    
    public void setMinPosBet(long minPosBet) {
        this.minPosBet = minPosBet;
    }
    
    public void setToken(String token) {
        this.token = token;
    }
    
    @GwtIncompatible
    @Override
    public String toString() {
        // Masks the token: a set token prints as three asterisks and an unset one as null, so this
        // method never writes the token itself, while the limits and the list print as they are.
        return "GtsLoginInfo [token=" + (token == null ? null : "***") + ", minBet=" + minBet + ", maxBet=" + maxBet + ", minPosBet=" + minPosBet + ", maxPosBet=" + maxPosBet + ", coinSizes="
                + coinSizes + "]";
    }
}
