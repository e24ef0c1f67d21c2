package com.bralevo.ngm.uicore.utils.parsing;

/**
 * Reads numbers from a string, keeping the position after the last one read.
 */
public class ParserHelper {

    private final String data;
    /** The position of the next character to read. */
    public int pos;

    public ParserHelper(String data, int pos) {
        this.data = data;
        this.pos = pos;
    }

    /**
     * The number at the position (spaces before it skipped: sign, digits, a fraction and an
     * exponent), or NaN with the position unchanged when there is none.
     */
    public Float nextFloat() {
        int len = data.length();
        int i = pos;
        while (i < len && Character.isWhitespace(data.charAt(i))) {
            i++;
        }
        int start = i;
        if (i < len && (data.charAt(i) == '-' || data.charAt(i) == '+')) {
            i++;
        }
        int digits = 0;
        while (i < len && Character.isDigit(data.charAt(i))) {
            i++;
            digits++;
        }
        if (i < len && data.charAt(i) == '.') {
            i++;
            while (i < len && Character.isDigit(data.charAt(i))) {
                i++;
                digits++;
            }
        }
        if (digits == 0) {
            return Float.NaN;
        }
        if (i < len && (data.charAt(i) == 'e' || data.charAt(i) == 'E')) {
            int e = i + 1;
            if (e < len && (data.charAt(e) == '-' || data.charAt(e) == '+')) {
                e++;
            }
            if (e < len && Character.isDigit(data.charAt(e))) {
                while (e < len && Character.isDigit(data.charAt(e))) {
                    e++;
                }
                i = e;
            }
        }
        pos = i;
        return Float.parseFloat(data.substring(start, i));
    }
}
