package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

/**
 * Reports on Bonus Data, based on the Bonus Type
 */
public class BonusDetailsInfo implements IInfo{

    public static final long serialVersionUID = -5347991175371470301L;
    
    /**
     * Nothing here ties bonusType to the three specific-info fields. Any number of them may be set
     * or null at once, and readers must pick one by bonusType themselves.
     */
    public Integer bonusType;
    public BonusDataGSB gsbBonusSpecificInfo;
    public BonusDataFSB fsbBonusSpecificInfo;
    public BonusDataGCB gcbBonusSpecificInfo;

    /**
     * @return the bonusType. Numeric value indicating what kind of bonus type is selected.
     */
    public Integer getBonusType() {
        return bonusType;
    }
    
    /**
     * @return the gsbBonusSpecificInfo  - holds info for GSB bonus
     */
    public BonusDataGSB getGsbBonusSpecificInfo() {
        return gsbBonusSpecificInfo;
    }
    
    /**
     * @return the fsbBonusSpecificInfo - holds info for FSB bonus
     */
    public BonusDataFSB getFsbBonusSpecificInfo() {
        return fsbBonusSpecificInfo;
    }
    
    /**
     * @return the gcbBonusSpecificInfo -  holds info for GCB bonus
     */
    public BonusDataGCB getGcbBonusSpecificInfo() {
        return gcbBonusSpecificInfo;
    }
    
    /**
     * @param bonusType - the bonus Type.
     */
    public void setBonusType(Integer bonusType) {
        this.bonusType = bonusType;
    }
    
    /**
     * @param gsbBonusSpecificInfo - the gsbBonusSpecificInfo to set
     */
    public void setGsbBonusSpecificInfo(BonusDataGSB gsbBonusSpecificInfo) {
        this.gsbBonusSpecificInfo = gsbBonusSpecificInfo;
    }
    
    /**
     * @param fsbBonusSpecificInfo - the fsbBonusSpecificInfo to set
     */
    public void setFsbBonusSpecificInfo(BonusDataFSB fsbBonusSpecificInfo) {
        this.fsbBonusSpecificInfo = fsbBonusSpecificInfo;
    }
    
    /**
     * @param gcbBonusSpecificInfo - the gcbBonusSpecificInfo to set
     */
    public void setGcbBonusSpecificInfo(BonusDataGCB gcbBonusSpecificInfo) {
        this.gcbBonusSpecificInfo = gcbBonusSpecificInfo;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Each nested bonus prints through its own toString; an unset one prints "null".
        return "BonusDetailsInfo [bonusType=" + bonusType
                + ", gsbBonusSpecificInfo=" + gsbBonusSpecificInfo + ", fsbBonusSpecificInfo=" + fsbBonusSpecificInfo 
                + ", gcbBonusSpecificInfo=" + gcbBonusSpecificInfo + "]";
    }
}
