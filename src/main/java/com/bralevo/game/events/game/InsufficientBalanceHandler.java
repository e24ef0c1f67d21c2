/*
 * Receives the bet amount carried by InsufficientBalanceEvent, which is 0 if never set.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Handler;

public interface InsufficientBalanceHandler extends Handler {
    void insufficientBalance(long bet);
}
