/*
 * Splits an arithmetic expression into tokens for Parser, one per nextToken call. A token is a
 * single-character delimiter, a variable name starting with a letter, or a number starting with a
 * digit. Whitespace between tokens is skipped. The current token, its Lexeme and the previous
 * token are kept for the parser's decisions and error messages.
 */
package com.bralevo.ngm.uicore.project.evaluator;

public class Tokenizer {

    /**
     * The end of the expression is signalled by a null token, so callers compare against EOE
     * rather than calling methods on the token.
     */
    public static final String EOE = null;

    private int expressionIndex;
    private final String expression;
    private String token = "";
    private Lexeme currentLexeme;
    private String prevToken;

    public Tokenizer(String expression) {
        // A leading minus becomes a subtraction from zero, so "-4*2" is read as "0-4*2" and gives
        // -8.
        if (expression.startsWith("-")) {
            this.expression = "0" + expression;
        } else {
            this.expression = expression;
        }

    }


    public String getPrevToken() {
        return prevToken;
    }

    public String nextToken() {
        //Tokens are separated by spaces, brackets, and delimiters
        prevToken = token;
        currentLexeme = Lexeme.NONE;
        token = "";
        if (expressionIndex == expression.length()) {
            // if End of expression.length()
            token = EOE;
            return token;
        }

        //Skip whitespace
        while (expressionIndex < expression.length()
                && isWhitespace()) {
            expressionIndex++;
        }

        if (expressionIndex == expression.length()) {
            // if End of expression.length()
            token = EOE;
            return token;
        }

        // Each delimiter is a one-character token such as "(" or "*"; a space never gets here,
        // because whitespace was skipped just above.
        if (isDelimiter(currentSymbol())) {
            //DELIMITER case
            token += currentSymbol();
            expressionIndex++;
            currentLexeme = Lexeme.DELIMITER;
        } else if (Character.isLetter(currentSymbol())) {

            //VARIABLE case
            buildToken();
            currentLexeme = Lexeme.VARIABLE;
        } else if (Character.isDigit(currentSymbol())) {

            //NUMBER case
            buildToken();
            currentLexeme = Lexeme.NUMBER;
        } else {

            //unknown symbol ends the expression
            token = EOE;
        }


        return token;
    }

    private void buildToken() {

        StringBuilder tokenBuilder = new StringBuilder();
        // Reads up to the next delimiter or the end, so letters and digits mix freely: "x1" is one
        // variable token, and "3a" is one number token that Parser then rejects.
        while (!isDelimiter(currentSymbol())) {
            tokenBuilder.append(currentSymbol());
            expressionIndex++;

            if (expressionIndex >= expression.length()) {
                break;
            }
        }
        token += tokenBuilder.toString();
    }

    /**
     * Tests one character against the regex \s, which matches space, tab and line breaks.
     */
    private boolean isWhitespace() {
        //if space | \t | \n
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
        return (" +-/*=()".indexOf(c) != -1);
    }

}
