package com.bralevo.ngm.game.common.core.requlation;

/**
 * The player's money format as the platform sends it. A null field means "not sent": the game
 * then falls back to its configuration's demo values.
 */
public class MoneyFormat {

    private String currencyCode;
    private String currencySign;
    private String decimalSeparator;
    private String groupSeparator;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencySign() {
        return currencySign;
    }

    public void setCurrencySign(String currencySign) {
        this.currencySign = currencySign;
    }

    public String getDecimalSeparator() {
        return decimalSeparator;
    }

    public void setDecimalSeparator(String decimalSeparator) {
        this.decimalSeparator = decimalSeparator;
    }

    public String getGroupSeparator() {
        return groupSeparator;
    }

    public void setGroupSeparator(String groupSeparator) {
        this.groupSeparator = groupSeparator;
    }
}
