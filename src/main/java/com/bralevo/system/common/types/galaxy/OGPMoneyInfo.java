/*
 * Mutable holder for a money amount: it is built empty and filled field by field, or built in one
 * step through the two-argument constructor. Both fields are public and can also be reached
 * through getters and setters, and toString prints them as given.
 */
package com.bralevo.system.common.types.galaxy;

import com.bralevo.core.common.types.api.IInfo;

/**
 * An amount of money: the decimal amount as text (e.g. "12.50") and its currency code.
 */
public class OGPMoneyInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    public String amount;

    public String currencyCode;

    public OGPMoneyInfo() {
    }

    /**
     * Nothing is checked here, so either value may be null, and the amount stays text without
     * being parsed.
     */
    public OGPMoneyInfo(String amount, String currencyCode) {
        this.amount = amount;
        this.currencyCode = currencyCode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @Override
    public String toString() {
        return "OGPMoneyInfo [amount=" + amount + ", currencyCode=" + currencyCode + "]";
    }
}
