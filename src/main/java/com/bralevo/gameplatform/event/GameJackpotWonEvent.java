package com.bralevo.gameplatform.event;

/**
 * A jackpot won in the game, with the balance change it brings (in cents).
 */
public class GameJackpotWonEvent {

    private final long balanceChange;

    public GameJackpotWonEvent(long balanceChange) {
        this.balanceChange = balanceChange;
    }

    public long getBalanceChange() {
        return balanceChange;
    }
}
