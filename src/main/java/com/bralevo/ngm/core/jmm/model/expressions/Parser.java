/*
 * Recursive-descent evaluator for arithmetic over numbers and named variables. It pulls tokens one
 * at a time from a Tokenizer, and each grammar level reads the current token, consumes what it
 * matches and leaves the next unconsumed token current for its caller. Precedence comes from the
 * call chain: sums call products, products call unary signs, and signs call brackets or literals.
 * Every error is thrown at once as a JMMExpressionParserException, so no partial result is
 * returned.
 */
package com.bralevo.ngm.core.jmm.model.expressions;

import com.bralevo.ngm.core.jmm.model.Variables;

public class Parser {

    private final Variables variables;
    private final Tokenizer tokenizer;

    public Parser(Tokenizer tokenizer, Variables variables) {
        this.variables = variables;
        this.tokenizer = tokenizer;
    }

    /**
     * Without variables, any variable token fails with VAR_NOT_FOUND.
     */
    public Parser(Tokenizer tokenizer) {
        this.variables = null;
        this.tokenizer = tokenizer;
    }

    // Grammar:
    // PlusOrMinus::=MultipleOrDivide{("+"|"-")MultipleOrDivide}
    // MultipleOrDivide::=UnaryPlusOrMinus{("*"|"/")UnaryPlusOrMinus}
    // UnaryPlusOrMinus::= ["+"|"-"] Brackets
    // Brackets::="(" PlusOrMinus")"|NumberOrVariable
    // NumberOrVariable::= NUMBER|VARIABLE
    // NUMBER::=DOUBLE
    // VARIABLE::= alphabetic symbol followed by non-delimiter symbols

    public Double evaluate() {
        // Primes the tokenizer with the first token; an empty or whitespace-only expression fails
        // here.
        if (tokenizer.nextToken().equals(Tokenizer.EOE)) {
            handleError(ExceptionType.NO_EXPRESSION);
        }
        Double result = evaluatePlusOrMinus();
        // Anything left unconsumed, such as "2 3" or a trailing "=", is a syntax error rather than
        // being ignored.
        if (!Tokenizer.EOE.equals(tokenizer.getCurrentToken())) {
            handleError(ExceptionType.INCORRECT_SYNTAX);
        }
        return result;
    }

    // PlusOrMinus::=MultipleOrDivide{("+"|"-")MultipleOrDivide}
    private Double evaluatePlusOrMinus() {

        Double result = evaluateMultipleOrDivide();

        // Loops left to right, so "8-3-2" is (8-3)-2 = 3; for "2+3*4" the right side evaluates 3*4
        // first, giving 14.
        while (isPlusOrMinus(tokenizer.getCurrentToken())) {
            String operation = tokenizer.getCurrentToken();
            tokenizer.nextToken();
            Double partialResult = evaluateMultipleOrDivide();
            if ("+".equals(operation)) {
                result += partialResult;
            } else {
                result -= partialResult;
            }
        }

        return result;
    }

    // MultipleOrDivide::=UnaryPlusOrMinus{("*"|"/")UnaryPlusOrMinus}
    private Double evaluateMultipleOrDivide() {

        Double result = evaluateUnaryPlusOrMinus();
        while (isDivideOrMultiple(tokenizer.getCurrentToken())) {
            String operation = tokenizer.getCurrentToken();
            tokenizer.nextToken();
            Double partialResult = evaluateUnaryPlusOrMinus();
            if ("*".equals(operation)) {
                result *= partialResult;
            } else {
                // Checked before dividing so a zero divisor throws instead of producing infinity
                // or NaN; -0.0 also compares equal to 0.0.
                if(partialResult.doubleValue() == 0.0) {
                    handleError(ExceptionType.DIVISION_BY_ZERO);
                }
                result /= partialResult;
            }
        }

        return result;
    }

    // UnaryPlusOrMinus::= ["+"|"-"] Brackets
    private Double evaluateUnaryPlusOrMinus() {
        // Only one sign is accepted: "--2" sends the second "-" to evaluateNumberOrVariable, which
        // fails with INCORRECT_SYNTAX.
        if (tokenizer.getCurrentLexeme() == Lexeme.DELIMITER && isPlusOrMinus(tokenizer.getCurrentToken())) {
            String operation = tokenizer.getCurrentToken();
            tokenizer.nextToken();
            Double result = evaluateBrackets();
            // The sign binds tighter than "*", so "-2*3" is (-2)*3.
            return "-".equals(operation) ? -result : result;
        }
        return evaluateBrackets();
    }

    // Brackets::="("PlusOrMinus")"
    private Double evaluateBrackets() {

        Double result;
        if ("(".equals(tokenizer.getCurrentToken())) {
            tokenizer.nextToken();
            result = evaluatePlusOrMinus();
            // The closing bracket must be the current token after the inner sum; otherwise
            // UNCLOSED_BRACKET is thrown before it is consumed.
            if (!")".equals(tokenizer.getCurrentToken())) {
                handleError(ExceptionType.UNCLOSED_BRACKET);
            }
            tokenizer.nextToken();
        } else {
            result = evaluateNumberOrVariable();
        }

        return result;
    }

    // NumberOrVariable::= NUMBER|VARIABLE
    private Double evaluateNumberOrVariable() {
        Double result = null;
        switch (tokenizer.getCurrentLexeme()) {
            case NUMBER:
                try {
                    // Number tokens may contain any non-delimiter characters, so "3.5" parses but
                    // "3abc" fails here as a syntax error.
                    result = Double.parseDouble(tokenizer.getCurrentToken());
                } catch (NumberFormatException e) {
                    handleError(ExceptionType.INCORRECT_SYNTAX);
                }
                tokenizer.nextToken();
                break;
            case VARIABLE:
                // handleError throws, so the lookup below only runs when the variable exists.
                if (variables == null || variables.getNumber(tokenizer.getCurrentToken()) == null) {
                    handleError(ExceptionType.VAR_NOT_FOUND);
                }
                result = variables.getNumber(tokenizer.getCurrentToken()).doubleValue();
                tokenizer.nextToken();
                break;
            default:
                handleError(ExceptionType.INCORRECT_SYNTAX);
                break;
        }

        return result;
    }

    /**
     * Always throws; callers never continue past it.
     */
    private void handleError(ExceptionType exception) {
        throw new JMMExpressionParserException(exception.getDescription());
    }

    private boolean isPlusOrMinus(String token) {
        return "+".equals(token) || "-".equals(token);
    }

    private boolean isDivideOrMultiple(String token) {
        return "*".equals(token) || "/".equals(token);
    }

    /**
     * Each kind of failure with the message placed in the thrown exception.
     */
    enum ExceptionType {
        INCORRECT_SYNTAX("Syntax of expression is incorrect"),
        UNCLOSED_BRACKET("Bracket should be closed"),
        NO_EXPRESSION("No expression present"),
        DIVISION_BY_ZERO("Division by zero found in expression"),
        VAR_NOT_FOUND("Variable is not found");

        private String description;

        public String getDescription() {
            return description;
        }

        ExceptionType(String description) {
            this.description = description;
        }

    }
}
