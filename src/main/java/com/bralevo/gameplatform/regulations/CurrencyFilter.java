package com.bralevo.gameplatform.regulations;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an amount field hold a money amount only: digits with at most one decimal point and at
 * most two digits after it (e.g. "25", "25.5", "25.50"; not "25.505" or "2.5.0").
 */
public class CurrencyFilter implements InputFilter {

    private static final int DECIMALS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int point = -1;
        for (int i = 0; i < result.length(); i++) {
            char c = result.charAt(i);
            if (c == '.') {
                if (point >= 0) return "";
                point = i;
            } else if (c < '0' || c > '9') {
                return "";
            }
        }
        if (point >= 0 && result.length() - point - 1 > DECIMALS) return "";
        // null keeps the typed text as it is.
        return null;
    }
}
