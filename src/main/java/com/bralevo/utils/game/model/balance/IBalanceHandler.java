/*
 * The callback that Balance invokes, without arguments, whenever it notifies its handlers.
 */
package com.bralevo.utils.game.model.balance;

public interface IBalanceHandler {
    void onBalanceChanged();
}
