/*
 * Plain IData holder for jackpot results: a level, a total win, a waiting time and a list of reel
 * values. Every field is a nullable wrapper type or a list, has a matching getter and setter, and
 * is printed in declaration order by toString.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class AogJackpotData implements IData {

    public static final long serialVersionUID = -1650216327632521985L;
    /**
     * Boxed Integer, so null means unset rather than level 0.
     */
    public Integer level; 
    /**
     * Long amount. The unit is not fixed here; producers and consumers must agree on it.
     */
    public Long totalJpWin;
    public Long waitingTime;
    /**
     * Stored by reference, so edits to the caller's list are visible through getJpReelInfo.
     */
    public List<Integer> jpReelInfo;
    
    public List<Integer> getJpReelInfo() {
        return jpReelInfo;
    }
    public Integer getLevel() {
        return level;
    }
    public Long getTotalJpWin() {
        return totalJpWin;
    }
    public Long getWaitingTime() {
        return waitingTime;
    }
    public void setJpReelInfo(List<Integer> jpReelInfo) {
        this.jpReelInfo = jpReelInfo;
    }
    public void setLevel(Integer level) {
        this.level = level;
    }
    public void setTotalJpWin(Long totalJpWin) {
        this.totalJpWin = totalJpWin;
    }
    public void setWaitingTime(Long waitingTime) {
        this.waitingTime = waitingTime;
    }
    @Override
    @GwtIncompatible
    public String toString() {
        // String concatenation prints any unset field as "null".
        return "AogJackpotData [level=" + level + ", totalJpWin=" + totalJpWin
                + ", waitingTime=" + waitingTime + ", jpReelInfo=" + jpReelInfo + "]";
    }
    
}
