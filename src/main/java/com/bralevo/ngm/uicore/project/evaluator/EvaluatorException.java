package com.bralevo.ngm.uicore.project.evaluator;

/**
 * A fault in an expression the evaluator reads (unexpected or missing token).
 */
public class EvaluatorException extends RuntimeException {

    public EvaluatorException(String message) {
        super(message);
    }
}
