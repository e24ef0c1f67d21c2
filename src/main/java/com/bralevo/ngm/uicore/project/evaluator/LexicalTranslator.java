/*
 * Resolves "${...}" expressions inside text values against project variables. evaluate replaces
 * each expression in turn. When the whole text is a single expression, it returns that
 * expression's own value; otherwise it returns a new text node. An expression that is not a
 * variable name is parsed as arithmetic by Parser over a Tokenizer and becomes a JMFloat. Parse
 * errors are logged, and the expression then contributes nothing.
 */
package com.bralevo.ngm.uicore.project.evaluator;

import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.jmnode.nodes.basic.JMText;
import com.bralevo.jmnode.nodes.basic.num.JMFloat;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

public class LexicalTranslator {

    private static Log log = Logger.getLogger(LexicalTranslator.class);

    //works with project variables instance
    private final Project.Variables variables;

    public LexicalTranslator(Project.Variables variables) {
        this.variables = variables;
    }

    /**
     * True only for text values holding "${" with a "}" somewhere after it; non-text values never
     * count, so "a${b" is false and "${w}px" is true.
     */
    public boolean hasExpression(JMValue value) {
        boolean result = false;
        if (value.valueType() == JMValue.Type.TEXT) {
            String valueText = value.asText();
            int expressionBeginIdx = valueText.indexOf("${");
            int expressionEndIdx = valueText.indexOf("}", expressionBeginIdx);
            if (expressionBeginIdx >= 0 && expressionEndIdx > expressionBeginIdx) {
                //Has ${ and } symbols
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns null when there is no expression, so a caller can tell that the original value needs
     * no replacement.
     */
    public JMValue evaluate(JMValue value) {
        if (hasExpression(value)) {

            String valueText = value.asText();
            int expressionBeginIdx = valueText.indexOf("${");
            int expressionEndIdx = valueText.indexOf("}", expressionBeginIdx);


            // After each replacement the search restarts from the beginning of the rewritten text,
            // so a variable value that itself contains "${...}" is expanded on a later pass.
            while (expressionBeginIdx >= 0 && expressionEndIdx > expressionBeginIdx) {

                String beforeExpression = valueText.substring(0, expressionBeginIdx);
                String afterExpression = valueText.substring(expressionEndIdx + 1);
                String expressionStr = valueText.substring(expressionBeginIdx + 2, expressionEndIdx);

                //If one variable without other (or other operations)
                //We must return this variable object instead of one representing a String
                JMValue exprValue = evaluateExpression(expressionStr, null);

                // "${width}" returns the width variable's node itself, keeping its type, while
                // "${x}px" becomes x's text followed by "px" inside a new text node.
                if (beforeExpression.isEmpty() && afterExpression.isEmpty()) {
                    //${variable} case
                    return exprValue;
                } else {
                    // A missing or failed expression is replaced by an empty string rather than
                    // left in place.
                    valueText = beforeExpression
                            + (exprValue != null ? exprValue.asText() : "")
                            + afterExpression;
                }

                //find the next expression
                expressionBeginIdx = valueText.indexOf("${");
                expressionEndIdx = valueText.indexOf("}", expressionBeginIdx);
            }
            return createEvalNode(value, valueText);
        }
        return null;
    }

    /**
     * Hook for subclasses to build the result node; it receives the source value, so an override
     * can derive the new node from it.
     */
    protected JMValue createEvalNode(JMValue source, String result) {
        return new JMText(result);
    }

    private JMValue evaluateExpression(String expression, JMValue defValue) {

        // An expression that exactly names a variable returns that variable's value without any
        // arithmetic; "a+1" is not a variable name, so it goes to Parser.
        if (variables.contains(expression)) {
            // if just one variable in expression
            defValue = variables.getVariable(expression, defValue);

        } else {
            try {
                defValue = new JMFloat(new Parser(new Tokenizer(expression),variables).evaluate());
            } catch (EvaluatorException ex) {
                // After the error is logged, defValue is returned; evaluate always passes null
                // here.
                log.error("Exception during expression evaluation: " + ex.getMessage());
            }
        }
        return defValue;
    }

    @Deprecated
    public Float evaluateExpression(String expression) {
        // Evaluates the text between the first "{" and the first "}", so "${a*2}" evaluates "a*2".
        String expressionStr = expression.substring(expression.indexOf("{") + 1, expression.indexOf("}"));

        Float f = null;
        try {
            f = new Parser(new Tokenizer(expressionStr), variables).evaluate();
        } catch (EvaluatorException ex) {
            log.error("Exception during expression evaluation: " + ex.getMessage());
        }
        return f;
    }

    @Deprecated
    public Boolean evaluateBooleanExpression(String expression) {
        //todo remove this
        String expressionStr = expression.substring(expression.indexOf("{") + 1, expression.indexOf("}"));
        // Boolean.valueOf yields true only for "true", in any letter case; any other string, or
        // null, yields false.
        String strValue = variables.getString(expressionStr);
        return Boolean.valueOf(strValue);
    }

}
