package com.bralevo.gameplatform.event.regulation;

/**
 * The Spanish session limits the player set: loss allowance (cents), session time and notice
 * interval (seconds), and the session's bets and wins so far (cents).
 */
public class SetSpainRegulationsLimitsEvent {

    private final long loss;
    private final int time;
    private final int notice;
    private final long bets;
    private final long wins;

    public SetSpainRegulationsLimitsEvent(long loss, int time, int notice, long bets, long wins) {
        this.loss = loss;
        this.time = time;
        this.notice = notice;
        this.bets = bets;
        this.wins = wins;
    }

    public long getLoss() {
        return loss;
    }

    public int getTime() {
        return time;
    }

    public int getNotice() {
        return notice;
    }

    public long getBets() {
        return bets;
    }

    public long getWins() {
        return wins;
    }
}
