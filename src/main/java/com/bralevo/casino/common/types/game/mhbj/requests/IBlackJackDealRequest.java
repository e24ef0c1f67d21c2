package com.bralevo.casino.common.types.game.mhbj.requests;

/** Asks the server to deal the cards of the round whose bets it has. */
public interface IBlackJackDealRequest {
}
