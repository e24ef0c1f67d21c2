/*
 * Reports a session's limit status: its start time, time passed, bet and win totals, remaining
 * duration and remaining loss amount, plus a message and a message id. All eight fields are public
 * and nullable with plain getters and setters. No value is derived from another here, so the
 * sender must fill remainingDuration and remainingLossAmount itself.
 */
package com.bralevo.casino.common.types.game.common.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

public class SessionLimitsUpdateInfo extends AbstractCasinoGameInfo {

    /**
     * Kept as text, unlike the Long counters; this class does not parse it or check its format.
     */
    public String sessionStartTime;
    /**
     * No unit is fixed here; timePassed and remainingDuration are plain Longs with no conversion
     * or range check.
     */
    public Long timePassed;
    public Long totalBets;
    public Long totalWins;
    public Long remainingDuration;
    /**
     * Not computed from totalBets and totalWins; it holds only what a caller sets, and stays null
     * otherwise.
     */
    public Long remainingLossAmount;
    public String message;
    /**
     * Set and read separately from message, so either can be present without the other.
     */
    public String messageId;

    public String getMessage() {
        return message;
    }

    public String getMessageId() {
        return messageId;
    }

    public Long getRemainingDuration() {
        return remainingDuration;
    }

    public Long getRemainingLossAmount() {
        return remainingLossAmount;
    }

    public String getSessionStartTime() {
        return sessionStartTime;
    }

    public Long getTimePassed() {
        return timePassed;
    }

    public Long getTotalBets() {
        return totalBets;
    }

    public Long getTotalWins() {
        return totalWins;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setRemainingDuration(Long remainingDuration) {
        this.remainingDuration = remainingDuration;
    }

    public void setRemainingLossAmount(Long remainingLossAmount) {
        this.remainingLossAmount = remainingLossAmount;
    }

    public void setSessionStartTime(String sessionStartTime) {
        this.sessionStartTime = sessionStartTime;
    }

    public void setTimePassed(Long timePassed) {
        this.timePassed = timePassed;
    }

    public void setTotalBets(Long totalBets) {
        this.totalBets = totalBets;
    }

    public void setTotalWins(Long totalWins) {
        this.totalWins = totalWins;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Strings print inside single quotes and numbers bare, so a null String shows as 'null'
        // and a null Long as null.
        return "SessionLimitsUpdateInfo{" +
                "sessionStartTime='" + sessionStartTime + '\'' +
                ", timePassed=" + timePassed +
                ", totalBets=" + totalBets +
                ", totalWins=" + totalWins +
                ", remainingDuration=" + remainingDuration +
                ", remainingLossAmount=" + remainingLossAmount +
                ", message='" + message + '\'' +
                ", messageId='" + messageId + '\'' +
                '}';
    }

}
