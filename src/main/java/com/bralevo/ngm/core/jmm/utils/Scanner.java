package com.bralevo.ngm.core.jmm.utils;

/**
 * The class <code>Scanner</code> represent util class for parsing string data.
 * Scanner work in accordance with specially set delimiter. Delimiter works like
 * string matching performed from source start to end of source.
 */
public class Scanner {
    private final String source;
    private final String delimiter;

    private int cursor = 0;
    private boolean lastTokenReturned = false;

    public Scanner(String source, String delimiter) {
        if (source == null || delimiter == null) {
            throw new NullPointerException();
        }
        // An empty delimiter would match at the cursor on every call, so tokenizing could never
        // move forward.
        if (delimiter.isEmpty()) {
            throw new IllegalArgumentException();
        }
        this.source = source;
        this.delimiter = delimiter;
    }

    /**
     * Returns the text up to the next delimiter, then null once the final segment has been
     * returned. For example, "a,,b" with "," yields "a", "", "b" and then null. An empty source
     * yields one empty token.
     */
    public String nextToken() {
        if (lastTokenReturned) {
            return null;
        }

        int indexOf = source.indexOf(delimiter, cursor);

        if (indexOf == -1) {
            lastTokenReturned = true;
            indexOf = source.length();
        }

        String s = source.substring(cursor, indexOf);
        cursor = indexOf + delimiter.length();

        return s;
    }
}
