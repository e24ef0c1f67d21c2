/*
 * Carries loss, time and notice limits, plus optional bets and wins totals in cents. Time and
 * notice arrive as Integer and are widened to Long, while loss is kept as the given Long and may
 * be null.
 */
package com.bralevo.nativeclient.event.regulation;

public class SetSpainRegulationsLimitsEvent {
    private Long mLoss;
    private Long mTime;
    private Long mNotice;
    private long mBets;
    private long mWins;

    public SetSpainRegulationsLimitsEvent(Long loss, Integer time, Integer notice) {
        this.mLoss = loss;
        // Unboxing through intValue means a null time or notice throws NullPointerException; for
        // example, time 30 becomes 30L.
        this.mTime = (long) time.intValue();
        this.mNotice = (long) notice.intValue();
    }

    /** With the session's bets and wins so far (cents), as the game's limits dialog hands them on. */
    public SetSpainRegulationsLimitsEvent(Long loss, Integer time, Integer notice, long bets, long wins) {
        // Delegates first so the three limits are set the same way; with the three-argument
        // constructor, bets and wins stay 0.
        this(loss, time, notice);
        this.mBets = bets;
        this.mWins = wins;
    }

    public Long getLoss() {
        return mLoss;
    }

    public Long getTime() {
        return mTime;
    }

    public Long getNotice() {
        return mNotice;
    }

    public long getBets() {
        return mBets;
    }

    public long getWins() {
        return mWins;
    }
}
