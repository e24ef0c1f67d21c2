/*
 * Splits a string on a literal delimiter string, returning the pieces in order and then null.
 * Adjacent or trailing delimiters yield empty pieces: "a,,b" split on "," gives "a", "", "b", then
 * null.
 */
package com.bralevo.ngm.uicore.project.evaluator;

public class Scanner {

    private int cursor = 0;
    private boolean lastTokenReturned = false;
    private final String source;
    private final String delimiter;

    public Scanner(String source, String delimiter) {

        if ((source == null) || (delimiter == null))
            throw new NullPointerException();

        // An empty delimiter would match at the cursor on every call and never advance it.
        if (delimiter.isEmpty())
            throw new IllegalArgumentException();

        this.source = source;
        this.delimiter = delimiter;
    }

    public String nextToken(){
        String token;
        if (lastTokenReturned) {
            token = null;
        } else {
            int indexOf = source.indexOf(this.delimiter, this.cursor);

            // With no further delimiter, the rest of the source is the last token.
            if (indexOf == -1) {
                lastTokenReturned = true;
                indexOf = source.length();
            }
            token = source.substring(this.cursor, indexOf);
            this.cursor = indexOf + this.delimiter.length();
        }
        return token;
    }

}
