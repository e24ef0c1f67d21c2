/*
 * Adds a boxed Long amount in cents and a boxed Integer free spins count.
 */
package com.bralevo.casino.common.types.game.requests;

public interface ITableMoneyTransactionRequest extends IGameRequest {
    Long getAmountInCents();

    Integer getFreeSpinsCount();
}
