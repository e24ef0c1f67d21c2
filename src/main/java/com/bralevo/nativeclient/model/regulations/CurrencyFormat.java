/*
 * Plain holder for how amounts in a currency are written: decimal and group separators, a fraction
 * value, the symbol and whether the symbol comes before the number.
 */
package com.bralevo.nativeclient.model.regulations;

public class CurrencyFormat {
    private String decimalSeparator;
    private int fraction;
    private String groupSeparator;
    private boolean isSymbolPrefix;
    private String symbol;
    private String sybmol;

    public void setFraction(int fraction) {
        this.fraction = fraction;
    }

    public void setDecimalSeparator(String decimalSeparator) {
        this.decimalSeparator = decimalSeparator;
    }

    public void setGroupSeparator(String groupSeparator) {
        this.groupSeparator = groupSeparator;
    }

    public void setSymbolPrefix(boolean isSymbolPrefix) {
        this.isSymbolPrefix = isSymbolPrefix;
    }

    /**
     * The value is stored in both symbol and sybmol, and getSymbol returns symbol.
     */
    public void setSymbol(String symbol) {
        this.sybmol = symbol;
        this.symbol = symbol;
    }

    public String getDecimalSeparator() {
        return decimalSeparator;
    }

    public int getFraction() {
        return fraction;
    }

    public String getGroupSeparator() {
        return groupSeparator;
    }

    public boolean isSymbolPrefix() {
        return isSymbolPrefix;
    }

    public String getSymbol() {
        return symbol;
    }

}
