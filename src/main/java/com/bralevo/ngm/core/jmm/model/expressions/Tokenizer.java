/*
 * Splits an expression string into tokens on demand: each nextToken call skips whitespace, then
 * reads one delimiter character or a run of non-delimiter characters starting with a letter or
 * digit, and records its kind. The current token and kind stay readable until the next call, which
 * is how the parser peeks. Position only moves forward, so each instance is single-use.
 */
package com.bralevo.ngm.core.jmm.model.expressions;

public class Tokenizer {

    /**
     * A one-character NUL string returned as the token at the end of input; the parser compares
     * tokens against it.
     */
    public static final String EOE = "\0";
    private final String expression;
    private Lexeme currentLexeme;
    private String token;
    private int expressionIndex;

    public Tokenizer(String expression) {
        // A leading minus gets a zero prefix, so "-3+2" is read as "0-3+2".
        if (expression.startsWith("-")) {
            this.expression = "0" + expression;
        } else {
            this.expression = expression;
        }
    }

    public String nextToken() {

        currentLexeme = Lexeme.NONE;
        token = "";

        // Checked before skipping whitespace so repeated calls at the end keep returning EOE
        // instead of reading past the string.
        if (expressionIndex == expression.length()) {
            token = EOE;
            return token;
        }

        while (expressionIndex < expression.length() && isWhitespace()) {
            expressionIndex++;
        }

        if (expressionIndex == expression.length()) {
            token = EOE;
            return token;
        }

        if (isDelimiter(currentSymbol())) {
            token += currentSymbol();
            expressionIndex++;
            currentLexeme = Lexeme.DELIMITER;
        } else if (Character.isLetter(currentSymbol())) {
            buildToken();
            currentLexeme = Lexeme.VARIABLE;
        } else if (Character.isDigit(currentSymbol())) {
            buildToken();
            currentLexeme = Lexeme.NUMBER;
        } else {
            // A character that is not a delimiter, letter or digit ends tokenizing here without
            // advancing the position, so the parser sees end of input.
            token = EOE;
        }

        return token;
    }

    private void buildToken() {
        StringBuilder tokenBuilder = new StringBuilder();
        // Stops at a delimiter or the end of the string; a tab is not a delimiter, so "a\tb"
        // becomes one token.
        while (!isDelimiter(currentSymbol())) {
            tokenBuilder.append(currentSymbol());
            expressionIndex++;
            if(expressionIndex >= expression.length()) {
                break;
            }
        }

        token += tokenBuilder.toString();
    }

    private boolean isWhitespace() {
        return String.valueOf(currentSymbol()).matches("\\s");
    }

    Lexeme getCurrentLexeme() {
        return currentLexeme;
    }

    String getCurrentToken() {
        return token;
    }

    private char currentSymbol() {
        return expression.charAt(expressionIndex);
    }

    private boolean isDelimiter(char c) {
        // The space is a delimiter too, so buildToken stops at it; "=" is recognized but no
        // grammar rule consumes it.
        return ((" +-/*=()").indexOf(c) != -1);
    }
}
