/*
 * Evaluates an arithmetic expression to a Float by recursive descent over Tokenizer tokens. There
 * is one method per precedence level: addition and subtraction, then multiplication and division,
 * then unary sign, then brackets, then numbers and variables. Each level reads the tokenizer's
 * current token and advances past what it consumes, so evaluate must fetch the first token and
 * afterwards check that input ended. Variables are read as floats from Project.Variables. Every
 * error goes through handleError, which throws EvaluatorException naming the previous and current
 * tokens.
 */
package com.bralevo.ngm.uicore.project.evaluator;

import com.bralevo.ngm.uicore.project.Project;

public class Parser {

    //Works with project variables instance
    private final Project.Variables variables;
    private final Tokenizer tokenizer;

    public Parser(Tokenizer tokenizer, Project.Variables variables) {
        this.variables = variables;
        this.tokenizer = tokenizer;
    }

    /**
     * Without variables, any variable token fails with VAR_NOT_FOUND.
     */
    public Parser(Tokenizer tokenizer) {
        variables = null;
        this.tokenizer = tokenizer;
    }

    public Float evaluate() {
        // An empty or whitespace-only expression yields EOE at once and is rejected with
        // NO_EXPRESSION.
        if (tokenizer.nextToken() == Tokenizer.EOE) {
            handleError(ExceptionType.NO_EXPRESSION);
        }

        Float result = evaluatePlusOrMinus();
        // Leftover tokens mean the input did not parse as one expression; in "2 3", parsing stops
        // after 2 with "3" still current, giving INCORRECT_SYNTAX.
        if (tokenizer.getCurrentToken() != Tokenizer.EOE) {
            handleError(ExceptionType.INCORRECT_SYNTAX);
        }
        return result;

    }

    /**
     * Lowest priority
     * @return evaluated expression
     */
    private Float evaluatePlusOrMinus() {
        Float result = evaluateMultipleOrDivide();
        // The loop makes + and - left-associative: "8-3-2" is (8-3)-2 = 3.
        while (isPlusOrMinus(tokenizer.getCurrentToken())) {
            String operation = tokenizer.getCurrentToken();
            tokenizer.nextToken();

            // Calling the higher level for the right operand gives * and / precedence, so "2+3*4"
            // yields 2+12 = 14.
            Float partialResult = evaluateMultipleOrDivide();

            if ("+".equals(operation)) {
                //Plus
                result = result + partialResult;
            } else {
                //Minus
                result = result - partialResult;
            }
        }
        return result;
    }

    /**
     * Middle priority
     * @return evaluated expression
     */
    private Float evaluateMultipleOrDivide() {

        Float result = evaluateUnaryPlusOrMinus();
        while (isDivideOrMultiple(tokenizer.getCurrentToken())) {
            String operation = tokenizer.getCurrentToken();
            tokenizer.nextToken();

            Float partialResult = evaluateUnaryPlusOrMinus();

            if ("*".equals(operation)) {
                //Multiple
                result = result * partialResult;
            } else {
                //Divide
                if (partialResult == 0) {
                    // The check compares the unboxed float, so both 0.0 and -0.0 raise
                    // DIVISION_BY_ZERO instead of producing infinity.
                    handleError(ExceptionType.DIVISION_BY_ZERO);
                }
                result = result / partialResult;
            }
        }

        return result;
    }


    /**
     * @return evaluated
     */
    private Float evaluateUnaryPlusOrMinus() {
        //if plus or minus is first and not attached to a variable or number
        if (tokenizer.getCurrentLexeme() == Lexeme.DELIMITER && isPlusOrMinus(tokenizer.getCurrentToken())) {
            // Handles a sign inside an expression, so "2*-3" gives -6. Only one sign is taken, so
            // in "2*--3" the second "-" reaches evaluateNumberOrVariable and fails with
            // INCORRECT_SYNTAX.
            boolean negate = "-".equals(tokenizer.getCurrentToken());
            tokenizer.nextToken();
            Float operand = evaluateBrackets();
            return negate ? -operand : operand;
        }

        return evaluateBrackets();
    }

    /**
     * @return evaluated
     */
    private Float evaluateBrackets() {
        Float result;
        // The bracketed part restarts at the lowest precedence, so "(2+3)*4" gives 20.
        if ("(".equals(tokenizer.getCurrentToken())) {
            tokenizer.nextToken();
            result = evaluatePlusOrMinus();
            // Anything other than ")" here, including the end of input, raises UNCLOSED_BRACKET.
            if (!")".equals(tokenizer.getCurrentToken())) {
                handleError(ExceptionType.UNCLOSED_BRACKET);
            }
            tokenizer.nextToken();
        } else {
            result = evaluateNumberOrVariable();
        }
        return result;
    }

    /**
     * @return evaluated
     */
    private Float evaluateNumberOrVariable() {
        Float result = null;
        switch (tokenizer.getCurrentLexeme()) {
            case NUMBER:
                try {
                    // A number token runs to the next delimiter, so "1.5" parses, but "2px"
                    // arrives whole and fails here as INCORRECT_SYNTAX.
                    result = Float.parseFloat(tokenizer.getCurrentToken());
                } catch (NumberFormatException e) {
                    handleError(ExceptionType.INCORRECT_SYNTAX);
                }
                tokenizer.nextToken();
                break;
            case VARIABLE:
                //Variable case
                if (variables == null || variables.getFloat(tokenizer.getCurrentToken()) == null) {
                    // A missing variable and a null Variables both end in VAR_NOT_FOUND before the
                    // value is read.
                    handleError(ExceptionType.VAR_NOT_FOUND);
                }
                result = variables.getFloat(tokenizer.getCurrentToken());
                tokenizer.nextToken();
                break;
            default:
                // Reached when a delimiter such as ")" or "=", or the end of input, stands where
                // an operand is expected.
                handleError(ExceptionType.INCORRECT_SYNTAX);

        }

        return result;
    }

    /**
     * @param exception ExceptionType enum object
     */
    private void handleError(ExceptionType exception) {
        // Always throws, so no caller continues past a reported error.
        throw new EvaluatorException(exception.getDescription()
                + " prev token: " + tokenizer.getPrevToken()
                + ", cur token:" + tokenizer.getCurrentToken());
    }

    /**
     * @param token token to check
     * @return true if plus or minus sign
     */
    private boolean isPlusOrMinus(String token) {
        return "+".equals(token) || "-".equals(token);
    }

    /**
     * @param token token to check
     * @return true if multiply or divide sign
     */
    private boolean isDivideOrMultiple(String token) {
        return "*".equals(token) || "/".equals(token);
    }

    /**
     * Error kinds whose descriptions open the EvaluatorException message.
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
