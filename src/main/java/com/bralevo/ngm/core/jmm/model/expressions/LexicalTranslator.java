/*
 * Evaluates expressions wrapped in braces against a variable store: numeric text goes through a
 * Tokenizer and Parser, boolean text is a single variable lookup.
 */
package com.bralevo.ngm.core.jmm.model.expressions;

import com.bralevo.ngm.core.jmm.model.Variables;

public final class LexicalTranslator {

    private final Variables variables;

    public LexicalTranslator(Variables variables) {
        this.variables = variables;
    }

    public Double evaluateExpression(String expression) {
        // Takes the text between the first "{" and the first "}", so "${a+1}" yields "a+1"; with
        // no "{" it starts at index 0, and with no "}" substring throws.
        String expressionStr = expression.substring(expression.indexOf("{") + 1, expression.indexOf("}"));
        return new Parser(new Tokenizer(expressionStr), variables).evaluate();
    }

    public Boolean evaluateBooleanExpression(String expression) {
        String expressionStr = expression.substring(expression.indexOf("{") + 1, expression.indexOf("}"));
        // look up the variable named between the braces
        String strValue = variables.getString(expressionStr);
        // Boolean.valueOf gives true only for "true" in any case; any other text, or null, gives
        // false.
        return Boolean.valueOf(strValue);
    }
}
