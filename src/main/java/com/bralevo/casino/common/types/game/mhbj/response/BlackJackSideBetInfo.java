package com.bralevo.casino.common.types.game.mhbj.response;

import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

/** The server accepted the side bets: the stake of each hand and the balance after them. */
public class BlackJackSideBetInfo implements IInfo {

    private List<Long> bets;
    private long balance;

    public List<Long> getBets() {
        return bets;
    }

    public void setBets(List<Long> bets) {
        this.bets = bets;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    @Override
    public String toString() {
        return "BlackJackSideBetInfo [bets=" + bets + ", balance=" + balance + "]";
    }
}
