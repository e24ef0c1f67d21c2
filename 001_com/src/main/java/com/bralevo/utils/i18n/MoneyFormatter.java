package com.bralevo.utils.i18n;

/** Formats an amount of money (in cents) for display. */
public interface MoneyFormatter {

    /** The amount in the player's currency. */
    String formatAmount(long amountInCents);

    /** The amount in the currency given (the player's when null). */
    String formatAmount(Currency currency, long amountInCents);
}
