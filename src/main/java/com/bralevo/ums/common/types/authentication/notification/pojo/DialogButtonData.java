/*
 * Describes one dialog button: its id, text and type, plus what it triggers, such as an action, a
 * game code, a gamesuite, a promo code, and lists of URLs, bonus templates and runHTCMDs entries.
 * It is a plain IData holder with public fields and matching getters and setters. It has only the
 * implicit no-argument constructor, so every field starts null until it is set.
 */
package com.bralevo.ums.common.types.authentication.notification.pojo;

import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class DialogButtonData implements IData {
    /**
     * If this type is Java-serialized, serialization compares this number with the one recorded in
     * the stream, and changing it stops older streams from being read.
     */
    public static final long serialVersionUID = 1;
    public String action;
    /**
     * The list setters store the caller's list reference as it is, so later changes the caller
     * makes to that list show through the getter. The getter also hands out the stored list
     * itself, not a copy.
     */
    public List<String> bonusTemplates;
    public String buttonId;
    public String buttonText;
    public String buttonType;
    public String gameCode;
    public String gamesuite;
    public List<String> openUrls;
    public String promoCode;
    public List<String> runHTCMDs;

    public String getAction() {
        return this.action;
    }

    public List<String> getBonusTemplates() {
        return this.bonusTemplates;
    }

    public String getButtonId() {
        return this.buttonId;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public String getButtonType() {
        return this.buttonType;
    }

    public String getGameCode() {
        return this.gameCode;
    }

    public String getGamesuite() {
        return this.gamesuite;
    }

    public List<String> getOpenUrls() {
        return this.openUrls;
    }

    public String getPromoCode() {
        return this.promoCode;
    }

    public List<String> getRunHTCMDs() {
        return this.runHTCMDs;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBonusTemplates(List<String> bonusTemplates) {
        this.bonusTemplates = bonusTemplates;
    }

    public void setButtonId(String buttonId) {
        this.buttonId = buttonId;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setButtonType(String buttonType) {
        this.buttonType = buttonType;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public void setGamesuite(String gamesuite) {
        this.gamesuite = gamesuite;
    }

    public void setOpenUrls(List<String> openUrls) {
        this.openUrls = openUrls;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setRunHTCMDs(List<String> runHTCMDs) {
        this.runHTCMDs = runHTCMDs;
    }

    /**
     * Prints the button id, text and type first, then the target fields, which differs from
     * declaration order; each list prints through its own toString.
     */
    public String toString() {
        return "DialogButtonData [buttonId=" + this.buttonId + ", buttonText=" + this.buttonText + ", buttonType=" + this.buttonType + ", openUrls=" + this.openUrls + ", runHTCMDs=" + this.runHTCMDs + ", bonusTemplates=" + this.bonusTemplates + ", action=" + this.action + ", gameCode=" + this.gameCode + ", promoCode=" + this.promoCode + ", gamesuite=" + this.gamesuite + ']';
    }
}
