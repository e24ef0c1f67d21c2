package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the data for GCB bonuses
 */
public class BonusDataGCB extends BonusData {

    /**
     * Coin count and coin value are held apart; both are boxed and may be null.
     */
    public Integer goldenCoinsCounts;
    public String bonusId;
    /**
     * Value and winnings are Doubles, so they carry floating-point amounts or null.
     */
    public Double goldenCoinsValue;
    public Double winnings;
    public String displayName;
    public String marketingName;
    /**
     * Typed as ArrayList, so the setter accepts only ArrayList instances.
     */
    public ArrayList<String> gameCodes;
    
    /**
     * @return the bonusId
     */
    public String getBonusId() {
        return bonusId;
    }

    /**
     * @return the winnings
     */
    public Double getWinnings() {
        return winnings;
    }

    /**
     * @param bonusId the bonusId to set
     */
    public void setBonusId(String bonusId) {
        this.bonusId = bonusId;
    }

    /**
     * @param winnings the winnings to set
     */
    public void setWinnings(Double winnings) {
        this.winnings = winnings;
    }

    /**
     * @return the goldenCoinsCounts
     */
    public Integer getGoldenCoinsCounts() {
        return goldenCoinsCounts;
    }

    /**
     * @return the goldenCoinsValue
     */
    public Double getGoldenCoinsValue() {
        return goldenCoinsValue;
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
     * @param goldenCoinsCounts the goldenCoinsCounts to set
     */
    public void setGoldenCoinsCounts(Integer goldenCoinsCounts) {
        this.goldenCoinsCounts = goldenCoinsCounts;
    }

    /**
     * @param goldenCoinsValue the goldenCoinsValue to set
     */
    public void setGoldenCoinsValue(Double goldenCoinsValue) {
        this.goldenCoinsValue = goldenCoinsValue;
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
        // Game codes pass through toString(List), so a null list prints as an empty string. Other
        // fields print "null" when unset.
        StringBuilder builder = new StringBuilder("BonusDataGCB [bonusId=");
        builder.append(bonusId).append(", goldenCoinsValue=").append(goldenCoinsValue)
        .append(", goldenCoinsCounts=").append(goldenCoinsCounts)
        .append(", winnings=").append(winnings)
        .append(", displayName=").append(displayName).append(", marketingName=")
               .append(marketingName).append(", gameCodes=")
               .append(toString(getGameCodes())).append("]");
        return builder.toString();
  
    }
}
