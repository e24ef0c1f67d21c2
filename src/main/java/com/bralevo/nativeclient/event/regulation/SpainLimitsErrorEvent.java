/*
 * Reports a success flag and an optional message in public, mutable fields; the one-argument
 * constructor leaves the message null.
 */
package com.bralevo.nativeclient.event.regulation;

public class SpainLimitsErrorEvent {
    public boolean isSuccess;
    public String message;
    public SpainLimitsErrorEvent(boolean isSuccess) {
        this(isSuccess, null);
    }
    public SpainLimitsErrorEvent(boolean isSuccess, String message) {
        this.isSuccess = isSuccess;
        this.message = message;
    }
}
