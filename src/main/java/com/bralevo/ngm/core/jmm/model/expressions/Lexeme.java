/*
 * Token kinds the tokenizer reports; NONE marks end or unrecognized input.
 */
package com.bralevo.ngm.core.jmm.model.expressions;

public enum Lexeme {
    NONE,
    DELIMITER,
    VARIABLE,
    NUMBER
}
