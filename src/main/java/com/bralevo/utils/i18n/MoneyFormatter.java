package com.bralevo.utils.i18n;

import java.util.Collections;
import java.util.Map;

/**
 * Formats an amount of money (in cents) for display: the currency's sign, the whole units with
 * their group separator, then the decimal separator and the cents (left out for whole amounts
 * unless zero decimals are kept). Signs come from the map of currency code (lower case) to sign,
 * else from {@link Currency}.
 */
public class MoneyFormatter {

    private final Map<String, String> currencySigns;
    private final String decimalSeparator;
    private final String groupSeparator;
    private final String currencyCode;
    private final boolean keepZeroDecimalNumber;

    public MoneyFormatter(Map<String, String> currencySigns, String decimalSeparator, String groupSeparator,
                          String currencyCode, boolean keepZeroDecimalNumber) {
        this.currencySigns = currencySigns == null ? Collections.<String, String>emptyMap() : currencySigns;
        this.decimalSeparator = decimalSeparator == null ? "." : decimalSeparator;
        this.groupSeparator = groupSeparator == null ? "" : groupSeparator;
        this.currencyCode = currencyCode;
        this.keepZeroDecimalNumber = keepZeroDecimalNumber;
    }

    /** The amount in the player's currency. */
    public String formatAmount(long amountInCents) {
        return format(sign(currencyCode), amountInCents, keepZeroDecimalNumber);
    }

    /** The amount in the player's currency; keepZeroDecimal says whether a whole amount shows its ".00". */
    public String formatAmount(long amountInCents, boolean keepZeroDecimal) {
        return format(sign(currencyCode), amountInCents, keepZeroDecimal);
    }

    /** The amount in the currency given (the player's when null). */
    public String formatAmount(Currency currency, long amountInCents) {
        String sign = currency == null ? sign(currencyCode) : sign(currency.name());
        return format(sign, amountInCents, keepZeroDecimalNumber);
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    private String sign(String code) {
        if (code == null) {
            return "";
        }
        String sign = currencySigns.get(code.toLowerCase(java.util.Locale.ROOT));
        if (sign == null) {
            try {
                sign = Currency.valueOf(code.toUpperCase(java.util.Locale.ROOT)).sign();
            } catch (IllegalArgumentException e) {
                sign = code.toUpperCase(java.util.Locale.ROOT) + " ";
            }
        }
        return sign;
    }

    private String format(String sign, long amountInCents, boolean keepZeroDecimal) {
        long abs = Math.abs(amountInCents);
        String units = String.valueOf(abs / 100);
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < units.length(); i++) {
            if (i > 0 && (units.length() - i) % 3 == 0) {
                grouped.append(groupSeparator);
            }
            grouped.append(units.charAt(i));
        }
        long cents = abs % 100;
        if (cents != 0 || keepZeroDecimal) {
            grouped.append(decimalSeparator).append(cents < 10 ? "0" : "").append(cents);
        }
        return (amountInCents < 0 ? "-" : "") + sign + grouped;
    }
}
