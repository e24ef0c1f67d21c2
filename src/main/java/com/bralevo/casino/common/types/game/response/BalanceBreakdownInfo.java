/*
 * Carries a total balance, a display name and three lists of bonus data, one list for each of the
 * GSB, FSB and GCB kinds. toString renders each list through the final toString(ArrayList)
 * overload rather than the list's own toString. The lists are public and stored by reference, so
 * callers can fill them before or after setting them.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.ArrayList;

/**
 * Reports the Balance Breakdown 
 */
public class BalanceBreakdownInfo extends AbstractCasinoGameInfo {

    /**
     * Same value as the serialVersionUID in BonusDetailsInfo. Both are declared per class, so each
     * class carries its own.
     */
    public static final long serialVersionUID = -5347991175371470301L;

    /**
     * Boxed Double, so an unset balance is null rather than 0.0.
     */
    public Double totalBalance;
    public String displayName;
    /**
     * Declared as ArrayList, not List, because toString(ArrayList) accepts only that type.
     */
    public ArrayList<BonusDataGSB> gsbBonuses;
    public ArrayList<BonusDataFSB> fsbBonuses;
    public ArrayList<BonusDataGCB> gcbBonuses;

    /**
     * @return the totalBalance
     */
    public Double getTotalBalance() {
        return totalBalance;
    }
    /**
     * @return the displayName
     */
    public String getDisplayName() {
        return displayName;
    }
    /**
     * @return the gsbBonuses
     */
    public ArrayList<BonusDataGSB> getGsbBonuses() {
        return gsbBonuses;
    }
    /**
     * @return the fsbBonuses
     */
    public ArrayList<BonusDataFSB> getFsbBonuses() {
        return fsbBonuses;
    }
    /**
     * @return the gcbBonuses
     */
    public ArrayList<BonusDataGCB> getGcbBonuses() {
        return gcbBonuses;
    }
    /**
     * @param totalBalance the totalBalance to set
     */
    public void setTotalBalance(Double totalBalance) {
        this.totalBalance = totalBalance;
    }
    /**
     * @param displayName the displayName to set
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    /**
     * @param gsbBonuses the gsbBonuses to set
     */
    public void setGsbBonuses(ArrayList<BonusDataGSB> gsbBonuses) {
        this.gsbBonuses = gsbBonuses;
    }
    /**
     * @param fsbBonuses the fsbBonuses to set
     */
    public void setFsbBonuses(ArrayList<BonusDataFSB> fsbBonuses) {
        this.fsbBonuses = fsbBonuses;
    }
    /**
     * @param gcbBonuses the gcbBonuses to set
     */
    public void setGcbBonuses(ArrayList<BonusDataGCB> gcbBonuses) {
        this.gcbBonuses = gcbBonuses;
    }
    
    @Override
    @GwtIncompatible
    public String toString(){
        // The superclass text is appended after the closing bracket and a comma, so it sits
        // outside this class's bracketed section.
        return new StringBuilder("BalanceBreakdownInfo [totalBalance=").append(
                totalBalance).append(", displayName=").append(displayName)
                .append(", gsbBonuses=").append(toString(gsbBonuses))
                .append(", fsbBonuses=").append(toString(fsbBonuses))
                .append(", gcbBonuses=").append(toString(gcbBonuses))
                .append("], ").append(super.toString()).toString();
    }
    

    /**
     * A null list yields an empty string, not "[]". Elements are appended with no separator; for
     * example, two bonuses printing as A and B give "[AB]". This is an overload, not an override
     * of Object.toString.
     */
    public final String toString(ArrayList<?> bonuses){
        if(bonuses == null) return "";
        StringBuilder ret = new StringBuilder().append("[");
        for(int i = 0; i < bonuses.size(); i++){
            // Calls each element's own toString through StringBuilder.append(Object); a null
            // element prints as "null".
            ret.append(bonuses.get(i));
        }
        ret.append("]");
        return ret.toString();
    }
    
    
}
