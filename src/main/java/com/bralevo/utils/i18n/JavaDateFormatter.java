/*
 * Wraps one SimpleDateFormat built from a pattern. Plain formatting uses the formatter's current
 * zone. Offset formatting switches to a matching zone only for that one call. Parsing turns every
 * failure into IllegalArgumentException.
 */
package com.bralevo.utils.i18n;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class JavaDateFormatter implements DateFormatter {
    SimpleDateFormat dtf;

    public JavaDateFormatter(String format) {
        dtf = new SimpleDateFormat(format);
    }

    public String format(Date date) {
        return dtf.format(date);
    }

    public String format(Date date, int timeZoneOffset) {
        String s;
        TimeZone tz = dtf.getTimeZone();
        // Both sides are in milliseconds, and only the raw offset is compared, not daylight
        // saving. Example: 3600000 means one hour east of UTC.
        if (tz.getRawOffset() == timeZoneOffset) {
            s = format(date);
        } else {
            // Looks up the zone IDs whose raw offset equals the request. An offset with no zone,
            // such as 1 ms, gives an empty array and the exception below.
            String[] ids = TimeZone.getAvailableIDs(timeZoneOffset);
            if (ids == null || ids.length == 0) {
                throw new IllegalArgumentException("Can't find appropriate TimeZone for tz offset: " + timeZoneOffset);
            }
            // format in the first zone with the requested offset, then restore the original zone
            dtf.setTimeZone(TimeZone.getTimeZone(ids[0]));
            s = format(date);
            // Restores the formatter's zone so that later format(date) calls keep their original
            // zone.
            dtf.setTimeZone(tz);
        }
        return s;
    }

    public Date parse(String text) throws IllegalArgumentException {
        try {
            return dtf.parse(text);
        } catch (Exception e) {
            // Any failure, including ParseException, is rethrown with the original exception as
            // its cause.
            throw new IllegalArgumentException(e);
        }
    }

}
