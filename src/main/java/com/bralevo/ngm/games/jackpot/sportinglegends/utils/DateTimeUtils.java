/*
 * Splits a count of seconds into day, hour, minute and second strings, padding every part except
 * days to two digits.
 */
package com.bralevo.ngm.games.jackpot.sportinglegends.utils;

public class DateTimeUtils {

    private static final int[] TIME_DIVIDERS = new int[]{
            86400,  // = 24 * 60 * 60   drop 'day's part from the timer
            3600,   // = 60 * 60        drop 'hour's part
            60      // 1 minute
    };

    public static final int SECOND = 1000;

    /**
     * Each pass stores the quotient and keeps the remainder; e.g. 90061 gives "1" day with 3661
     * left, "01" hour with 61 left, "01" minute, then "01" second.
     */
    public static String[] parseTime(long timeLeft) {
        String[] result = new String[TIME_DIVIDERS.length + 1];
        for (int i = 0; i < TIME_DIVIDERS.length; i++) {
            long tmp = timeLeft / TIME_DIVIDERS[i];
            if(i == 0) { // 'd'
                result[i] = String.valueOf(tmp);
            } else {
                result[i] = addLeadingZero(tmp);
            }
            timeLeft%=TIME_DIVIDERS[i];
        }
        result[result.length - 1] = addLeadingZero(timeLeft);
        return result;
    }

    private static String addLeadingZero(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

}
