package com.bralevo.ngm.game.bj.core.net;

/**
 * Maps each blackjack player action to the integer code sent in input requests and compared by the
 * offline server.
 */
public enum Input {
    HIT(2),
    STAND(3),
    DOUBLE(4),
    SPLIT(5),
    INSURANCE(8);
    
    private final int action;
    
    Input(int action) {
        this.action = action;
    }
    
    public int getAction() {
        return action;
    }
}
