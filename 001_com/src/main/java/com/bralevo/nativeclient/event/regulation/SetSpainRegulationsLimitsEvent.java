package com.bralevo.nativeclient.event.regulation;

public class SetSpainRegulationsLimitsEvent {
    private Long mLoss;
    private Long mTime;
    private Long mNotice;

    public SetSpainRegulationsLimitsEvent(Long loss, Integer time, Integer notice) {
        this.mLoss = loss;
        // time and notice are unboxed here, so a null Integer throws NullPointerException; loss
        // may stay null.
        this.mTime = (long) time.intValue();
        this.mNotice = (long) notice.intValue();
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
}
