/*
 * Carries the settings of one quick-deposit display action as a plain holder extending
 * ActionDataInfo: five flags, a mode number and a threshold amount. Values come in through the
 * six-argument constructor or the setters and are read back through the getters or directly, since
 * every field is public. No step checks them or links them to one another.
 */
package com.bralevo.ums.common.types.authentication.notification.pojo;

import com.bralevo.ums.common.types.authentication.ActionDataInfo;

public class ActionShowQuickDepositInfo extends ActionDataInfo {
    /**
     * This is a boxed Boolean, like the other flags, so null means not set; unboxing it into a
     * boolean throws a NullPointerException when it is null.
     */
    public Boolean enable;
    public Integer mode;
    public Boolean openButtonAlert;
    public Boolean openLoginWindow;
    public Boolean openWindow;
    /**
     * The amount is kept as text rather than a number, so it is passed on exactly as given;
     * nothing here parses or compares it.
     */
    public String thresholdAmount;

    /**
     * This constructor leaves every field null.
     */
    public ActionShowQuickDepositInfo() {
    }

    public ActionShowQuickDepositInfo(Boolean enable, Integer mode, Boolean openButtonAlert, Boolean openLoginWindow, Boolean openWindow, String thresholdAmount) {
        this.enable = enable;
        this.mode = mode;
        this.openButtonAlert = openButtonAlert;
        this.openLoginWindow = openLoginWindow;
        this.openWindow = openWindow;
        this.thresholdAmount = thresholdAmount;
    }

    public Boolean getEnable() {
        return this.enable;
    }

    public Integer getMode() {
        return this.mode;
    }

    public Boolean getOpenButtonAlert() {
        return this.openButtonAlert;
    }

    public Boolean getOpenLoginWindow() {
        return this.openLoginWindow;
    }

    public Boolean getOpenWindow() {
        return this.openWindow;
    }

    public String getThresholdAmount() {
        return this.thresholdAmount;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public void setOpenButtonAlert(Boolean openButtonAlert) {
        this.openButtonAlert = openButtonAlert;
    }

    public void setOpenLoginWindow(Boolean openLoginWindow) {
        this.openLoginWindow = openLoginWindow;
    }

    public void setOpenWindow(Boolean openWindow) {
        this.openWindow = openWindow;
    }

    public void setThresholdAmount(String thresholdAmount) {
        this.thresholdAmount = thresholdAmount;
    }

    /**
     * Lists all six fields in declaration order, and a null field prints as the word null.
     */
    public String toString() {
        return "ActionShowQuickDepositInfo [enable=" + this.enable + ", mode=" + this.mode + ", openButtonAlert=" + this.openButtonAlert + ", openLoginWindow=" + this.openLoginWindow + ", openWindow=" + this.openWindow + ", thresholdAmount=" + this.thresholdAmount + ']';
    }
}
