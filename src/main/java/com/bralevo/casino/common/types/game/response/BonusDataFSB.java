package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the data for Free Spins Bonuses 
 */
public class BonusDataFSB extends BonusData {

    /**
     * Boxed Integer, so the number of free spins may be null.
     */
    public Integer freeSpinAmount;
    public String displayName;
    public String marketingName;
    /**
     * Typed as ArrayList, so the setter accepts only ArrayList instances.
     */
    public ArrayList<String> gameCodes;
    
    /**
     * @return the freeSpinAmount
     */
    public Integer getFreeSpinAmount() {
        return freeSpinAmount;
    }
    /**
     * @return the displayName
     */
    public String getDisplayName() {
        return displayName;
    }
    /**
     * @return the marketingName
     */
    public String getMarketingName() {
        return marketingName;
    }
    /**
     * @return the gameCodes
     */
    public ArrayList<String> getGameCodes() {
        return gameCodes;
    }
    /**
     * @param freeSpinAmount the freeSpinAmount to set
     */
    public void setFreeSpinAmount(Integer freeSpinAmount) {
        this.freeSpinAmount = freeSpinAmount;
    }
    /**
     * @param displayName the displayName to set
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    /**
     * @param marketingName the marketingName to set
     */
    public void setMarketingName(String marketingName) {
        this.marketingName = marketingName;
    }
    /**
     * @param gameCodes the gameCodes to set
     */
    public void setGameCodes(ArrayList<String> gameCodes) {
        this.gameCodes = gameCodes;
    }
    
    /**
     * Joins the elements with no separator inside brackets. For example, ["A","B"] gives "[AB]",
     * an empty list gives "[]", and null gives "". The size is read once before the loop.
     */
    public final String toString(List<String> list){
        if(list == null) return "";
        StringBuilder strBuilder = new StringBuilder("[");
        for(int i = 0, size = list.size(); i < size; i++){
            strBuilder.append(list.get(i));
        }
        strBuilder.append("]");
        return strBuilder.toString();
    }
    
    @Override
    @GwtIncompatible
    public String toString(){
        // Game codes pass through toString(List), so a null list prints as an empty string.
        StringBuilder builder = new StringBuilder("BonusDataFSB [freeSpinAmount=");
        builder.append(freeSpinAmount).append(", displayName=")
               .append(displayName).append(", marketingName=")
               .append(marketingName).append(", gameCodes=")
               .append(toString(getGameCodes())).append("]");
        return builder.toString();
  
    }
}
