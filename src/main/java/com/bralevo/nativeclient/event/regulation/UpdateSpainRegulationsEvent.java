/*
 * Holds loss and time limits that may be null, as they are after the no-argument constructor, and
 * that can be changed later. The fields are volatile, so a read on any thread sees the latest
 * write to that field.
 */
package com.bralevo.nativeclient.event.regulation;

public class UpdateSpainRegulationsEvent {

    private volatile Long mLoss, mTime;
    
    public UpdateSpainRegulationsEvent() { }

    public UpdateSpainRegulationsEvent(Long loss, Long time) {
        this.mLoss = loss;
        this.mTime = time;
    }

    public Long getLoss() {
        return mLoss;
    }

    public Long getTime() {
        return mTime;
    }

    public void setLoss(Long mLoss) {
        this.mLoss = mLoss;
    }

    public void setTime(Long mTime) {
        this.mTime = mTime;
    }
    
    /**
     * Writes loss and then time as two separate volatile writes, not as one combined update.
     */
    public void setLimits(Long loss, Long time) {
        mLoss = loss;
        mTime = time;
    }
}
