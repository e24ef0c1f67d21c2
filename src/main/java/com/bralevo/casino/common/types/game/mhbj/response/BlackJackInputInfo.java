/*
 * Input response whose only addition is a toString printing the inherited index.
 */
package com.bralevo.casino.common.types.game.mhbj.response;

public class BlackJackInputInfo extends AbstractBlackJackInputInfo {

    @Override
    public String toString() {
        return "BlackJackInputInfo [index=" + getIndex() + "]";
    }
}
