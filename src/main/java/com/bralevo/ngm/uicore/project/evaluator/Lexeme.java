/*
 * Token kinds that Tokenizer assigns; NONE marks the end or an unknown symbol.
 */
package com.bralevo.ngm.uicore.project.evaluator;

public enum Lexeme {
    NONE, DELIMITER, VARIABLE, NUMBER
}
