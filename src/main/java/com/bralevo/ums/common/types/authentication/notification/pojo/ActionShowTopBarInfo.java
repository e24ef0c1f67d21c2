/*
 * Holds three text values for a top bar action as a holder extending ActionDataInfo; they are set
 * through the constructor or the setters and passed on unchanged.
 */
package com.bralevo.ums.common.types.authentication.notification.pojo;

import com.bralevo.ums.common.types.authentication.ActionDataInfo;

public class ActionShowTopBarInfo extends ActionDataInfo {
    /**
     * Each of the three fields is a String, so any amount or count in them stays as text and is
     * neither parsed nor checked here.
     */
    public String bonusPromotion;
    public String bonusPromotionWin;
    public String freeBet;

    public ActionShowTopBarInfo() {
    }

    public ActionShowTopBarInfo(String bonusPromotion, String bonusPromotionWin, String freeBet) {
        this.bonusPromotion = bonusPromotion;
        this.bonusPromotionWin = bonusPromotionWin;
        this.freeBet = freeBet;
    }

    public String getBonusPromotion() {
        return this.bonusPromotion;
    }

    public String getBonusPromotionWin() {
        return this.bonusPromotionWin;
    }

    public String getFreeBet() {
        return this.freeBet;
    }

    public void setBonusPromotion(String bonusPromotion) {
        this.bonusPromotion = bonusPromotion;
    }

    public void setBonusPromotionWin(String bonusPromotionWin) {
        this.bonusPromotionWin = bonusPromotionWin;
    }

    public void setFreeBet(String freeBet) {
        this.freeBet = freeBet;
    }

    /**
     * Prints the fields in declaration order; null values appear as null.
     */
    public String toString() {
        return "ActionShowTopBarInfo [bonusPromotion=" + this.bonusPromotion + ", bonusPromotionWin=" + this.bonusPromotionWin + ", freeBet=" + this.freeBet + ']';
    }
}
