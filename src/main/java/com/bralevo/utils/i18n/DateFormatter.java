/*
 * Declares date formatting, with an optional zone offset, and parsing text into a Date, which
 * fails with IllegalArgumentException.
 */
package com.bralevo.utils.i18n;

import java.util.Date;

public interface DateFormatter {
    String format(Date date);
    String format(Date date, int timeZoneOffset);
    Date parse(String text) throws IllegalArgumentException;
}
