/*
 * Unchecked exception the expression parser throws with its error description.
 */
package com.bralevo.ngm.core.jmm.model.expressions;

public class JMMExpressionParserException extends RuntimeException {

    public JMMExpressionParserException(String message) {
        super(message);
    }
}
