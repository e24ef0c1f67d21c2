/*
 * IData holder for a jackpot pick result: the last stop, the list of selected items and the win
 * amount. All three are nullable and set one by one through the setters. No constructor takes
 * arguments.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class DragonJackpotData implements IData {
    
    /**
     * Boxed Integer, so null means no stop has been recorded yet.
     */
    public Integer lastStop;
    /**
     * Stored by reference; changes to the caller's list show up here.
     */
    public List<Integer> selectedItems;
    public Long winAmount;
    
    public Integer getLastStop() {
        return lastStop;
    }

    public List<Integer> getSelectedItems() {
        return selectedItems;
    }

    public Long getWinAmount() {
        return winAmount;
    }

    public void setLastStop(Integer lastStop) {
        this.lastStop = lastStop;
    }
    
    public void setSelectedItems(List<Integer> selectedItems) {
        this.selectedItems = selectedItems;
    }
    
    public void setWinAmount(Long winAmount) {
        this.winAmount = winAmount;
    }
    
    @Override
    @GwtIncompatible
    public String toString() {
        // The label reads JackpotData, so log searches must match that prefix. Null fields print
        // as "null".
        return new StringBuilder("JackpotData [lastStop=")
                .append(lastStop).append(", selectedItems=").append(selectedItems)
                .append(", winAmount=").append(winAmount).append("]").toString();
    }
}
