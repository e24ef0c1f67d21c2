package com.bralevo.casino.common.types.game.common.mathless;

/**
 * A message of the common mathless game protocol: it names its server-side type (for example
 * "com.pt.casino.platform.game.CheatRequest") in its _type field.
 */
public interface ICommonMathlessMessage {

    String get_type();
}
